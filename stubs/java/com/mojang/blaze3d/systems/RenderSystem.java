package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_5944;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Stand-in for Minecraft's RenderSystem: keeps the blend function, shader and texture that draws report. */
public final class RenderSystem {

    private static final Logger LOGGER = LoggerFactory.getLogger("RenderSystem");

    public static String blendFunc = "SRC_ALPHA/ONE_MINUS_SRC_ALPHA";
    public static class_5944 shader;
    public static class_2960 texture;

    private RenderSystem() {}

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        blendFunc = src + "/" + dst;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    /** Binds a texture; a missing one is logged, as Minecraft does, and drawn blank. */
    public static void setShaderTexture(int unit, class_2960 id) {
        texture = id;
        if (!class_3300.exists(id)) LOGGER.error("Failed to load texture {}", id);
    }
}
