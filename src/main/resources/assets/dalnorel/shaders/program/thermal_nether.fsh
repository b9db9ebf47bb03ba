#version 150

uniform sampler2D DiffuseSampler;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

// Hot entities on a hot background: the background keeps to dull reds so entities stand out.
vec3 palette(float t) {
    t = clamp(t, 0.0, 1.0);
    vec3 c = mix(vec3(0.2, 0.0, 0.3), vec3(1.0, 0.5, 0.0), smoothstep(0.0, 0.5, t));
    return mix(c, vec3(1.0, 1.0, 0.9), smoothstep(0.5, 1.0, t));
}

void main() {
    vec3 scene = texture(DiffuseSampler, texCoord).rgb;
    bool marked = scene.g > 0.05 && scene.r < 0.02 && scene.b < 0.02;
    float lum = dot(scene, vec3(0.299, 0.587, 0.114));
    vec3 background = mix(vec3(0.15, 0.02, 0.05), vec3(0.45, 0.08, 0.1), lum);
    float noise = fract(sin(dot(texCoord * 512.0 + Time, vec2(12.9898, 78.233))) * 43758.5453);
    fragColor = vec4((marked ? palette(scene.g) : background) + (noise - 0.5) * 0.02, 1.0);
}
