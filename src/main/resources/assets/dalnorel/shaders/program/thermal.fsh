#version 150

uniform sampler2D DiffuseSampler;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

// Cold to hot: black, blue, purple, red, orange, pale yellow.
vec3 palette(float t) {
    t = clamp(t, 0.0, 1.0);
    vec3 c = mix(vec3(0.0, 0.0, 0.1), vec3(0.2, 0.0, 0.6), smoothstep(0.0, 0.25, t));
    c = mix(c, vec3(0.8, 0.0, 0.3), smoothstep(0.25, 0.5, t));
    c = mix(c, vec3(1.0, 0.5, 0.0), smoothstep(0.5, 0.75, t));
    return mix(c, vec3(1.0, 1.0, 0.8), smoothstep(0.75, 1.0, t));
}

void main() {
    vec3 scene = texture(DiffuseSampler, texCoord).rgb;
    // Hot entities are drawn pure green, the green carrying their heat; elsewhere brightness
    // stands for heat.
    bool marked = scene.g > 0.05 && scene.r < 0.02 && scene.b < 0.02;
    float heat = marked ? scene.g : dot(scene, vec3(0.299, 0.587, 0.114)) * 0.4;
    float noise = fract(sin(dot(texCoord * 512.0 + Time, vec2(12.9898, 78.233))) * 43758.5453);
    fragColor = vec4(palette(heat + (noise - 0.5) * 0.02), 1.0);
}
