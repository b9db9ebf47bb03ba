package net.minecraft;

/** Stand-in for Minecraft's EntityModel: one quad, written with the colour and light it is given. */
public class class_583<T extends class_1309> {

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
            float red, float green, float blue, float alpha) {
        for (int i = 0; i < 4; i++) {
            vertices.method_23919(i & 1, i >> 1, 0, red, green, blue, alpha, i & 1, i >> 1, overlay, light, 0, 0, 1);
        }
    }
}
