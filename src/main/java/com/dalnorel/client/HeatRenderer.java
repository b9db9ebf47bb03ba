package com.dalnorel.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Thermal ground overlay — draws the HeatMap snapshot as flat, additively
 * blended quads just above the top face of each heated block within 25
 * blocks of the camera. Alpha scales with the block's heat.
 */
public class HeatRenderer {

    // Reused every frame
    private static final class_287 buffer =
            new class_287(4096);

    /**
     * Registered for WorldRenderEvents.AFTER_TRANSLUCENT. Vertices are built camera-relative in
     * float.
     */
    public static void render(class_4587 poseStack, class_4184 camera) {
        int count = HeatMap.getSnapCount();
        // Only draw when thermal is explicitly on and there's actual data
        if (!DalnoRelClient.isActive() || count == 0) return;

        class_243 cam = camera.method_19326();
        Matrix4f mat = poseStack.method_23760().method_23761();

        double camX = cam.field_1352, camY = cam.field_1351, camZ = cam.field_1350;

        // Both exits below call buffer.method_1326(), so every begin is paired with an end.
        buffer.method_1328(class_293.class_5596.field_27382,
                class_290.field_1575);

        // Draw one flat horizontal quad above each tracked block.
        int drawn = 0;
        for (int i = 0; i < count; i++) {
            long packed = HeatMap.getSnapKey(i);
            float h = HeatMap.getSnapVal(i);

            int bx = class_2338.method_10061(packed);
            int by = class_2338.method_10071(packed);
            int bz = class_2338.method_10083(packed);

            float rx = (float)(bx - camX);
            float ry = (float)(by - camY);
            float rz = (float)(bz - camZ);

            // 625 = 25 squared.
            if (rx*rx + ry*ry + rz*rz > 625f) continue; // > 25 blocks skip

            // Position: center of block
            float cx = rx + 0.5f;
            // Just above the top face (+0.001) to avoid z-fighting
            float y = ry + 1.001f;
            float cz = rz + 0.5f;

            // Half-size
            float s = 0.55f;

            int r, g, b, a;

            // Alpha scales with heat
            a = 100 + (int)(h * 155); // 100..255

            // Near-white tint; only alpha varies with heat
            r = 255; g = 255; b = 245;

            // 4 corners of the flat quad
            buffer.method_22918(mat, cx -s, y, cz -s).method_22913(0f, 0f).method_1336(r,g,b,a).method_1344();
            buffer.method_22918(mat, cx -s, y, cz +s).method_22913(0f, 1f).method_1336(r,g,b,a).method_1344();
            buffer.method_22918(mat, cx +s, y, cz +s).method_22913(1f, 1f).method_1336(r,g,b,a).method_1344();
            buffer.method_22918(mat, cx +s, y, cz -s).method_22913(1f, 0f).method_1336(r,g,b,a).method_1344();
            drawn++;
        }

        if (drawn == 0) {
            // No quads — close the buffer and release it without drawing, so the builder starts over
            buffer.method_1326().method_43585();
            return;
        }

        // Each state set here is reset after the draw; add a matching reset when adding state.
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE); // additive for glowing heat look
        RenderSystem.disableCull();
        // Depth writes are turned back on right after the draw.
        RenderSystem.depthMask(false); // never write depth — quads still respect existing
                                      // depth but don't block geometry behind them
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, HEAT_TEXTURE);

        class_286.method_43433(buffer.method_1326());

        RenderSystem.depthMask(true);   // restore per vanilla
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    private static final class_2960 HEAT_TEXTURE =
            new class_2960("dalnorel", "textures/entity/heat_glow.png");
}
