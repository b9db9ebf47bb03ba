package net.minecraft;

/** Stand-in for Minecraft's VertexConsumer: one whole entity vertex a call. */
@FunctionalInterface
public interface class_4588 {
    void method_23919(float x, float y, float z, float red, float green, float blue, float alpha,
            float u, float v, int overlay, int light, float normalX, float normalY, float normalZ);
}
