package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for Minecraft's BufferRenderer: says what each draw puts on screen, then releases the buffer. */
public final class class_286 {

    /** Draws made so far. */
    public static int draws;

    private class_286() {}

    public static void method_43433(class_287.class_7433 buffer) {
        draws++;
        int min = 255, max = 0;
        for (int[] color : buffer.vertices) {
            min = Math.min(min, color[3]);
            max = Math.max(max, color[3]);
        }
        buffer.method_43585();
        class_2960 texture = RenderSystem.texture;
        System.out.printf("  overlay: %d quads, alpha %d..%d, texture %s (%s), shader %s, blend %s, builder keeps %d vertices%n",
                buffer.vertices.size() / 4, min, max, texture, class_3300.exists(texture) ? "found" : "missing",
                RenderSystem.shader.name, RenderSystem.blendFunc, buffer.builder.held());
    }
}
