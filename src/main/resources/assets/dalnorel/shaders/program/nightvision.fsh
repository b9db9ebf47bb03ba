#version 150

uniform sampler2D DiffuseSampler;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 scene = texture(DiffuseSampler, texCoord).rgb;
    float lum = dot(scene, vec3(0.299, 0.587, 0.114));
    float bright = clamp(lum * 2.5 + 0.1, 0.0, 1.0);
    // Light grain that changes every frame with Time.
    float noise = fract(sin(dot(texCoord * 512.0 + Time, vec2(12.9898, 78.233))) * 43758.5453);
    fragColor = vec4(vec3(0.1, 1.0, 0.2) * (bright + (noise - 0.5) * 0.08), 1.0);
}
