package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's GlStateManager: only the blend factors. */
public final class GlStateManager {

    private GlStateManager() {}

    /** Stand-in for GlStateManager.SrcFactor. */
    public enum class_4535 { SRC_ALPHA, ONE }

    /** Stand-in for GlStateManager.DstFactor. */
    public enum class_4534 { ONE, ONE_MINUS_SRC_ALPHA }
}
