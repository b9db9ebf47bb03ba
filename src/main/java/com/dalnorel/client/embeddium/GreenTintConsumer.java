package com.dalnorel.client.embeddium;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * {@link VertexConsumer} delegate that forces every vertex colour to pure
 * green at a per-block heat value, with full brightness, for the
 * chunk-mesh appender pass.
 */
public class GreenTintConsumer implements VertexConsumer {
    private final VertexConsumer delegate;
    private final int g;
    private final float gf;

    /**
     * green is used as a 0–255 channel value. The appender passes values from 1 to 255, so gf
     * stays within 0 to 1.
     */
    public GreenTintConsumer(VertexConsumer delegate, int green) {
        this.delegate = delegate;
        this.g = green;
        // Float form of the same green for the packed vertex call below. For example, 255 becomes
        // 1.0 and 127 becomes about 0.498.
        this.gf = green / 255f;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        delegate.m_5483_(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int green, int b, int a) {
        // The incoming colour is ignored entirely. Every vertex gets red 0, blue 0, alpha 255 and
        // this instance's green.
        delegate.m_6122_(0, g, 0, 255);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        delegate.m_7421_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        delegate.m_7122_(u, v);
        return this;
    }

    // Any light value is replaced with full brightness.
    public VertexConsumer m_7120_(int u, int v) {
        // The u and v arguments are ignored; the packed value is always 0xF000F0.
        delegate.m_85969_(0xF000F0);
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        delegate.m_5601_(x, y, z);
        return this;
    }

    @Override
    public void m_5752_() {
        delegate.m_5752_();
    }

    @Override
    public void m_7404_(int r, int green, int b, int a) {
        // Same override as the per-vertex colour call: the incoming colour is discarded in favour
        // of the fixed green.
        delegate.m_7404_(0, g, 0, 255);
    }

    @Override
    public void m_141991_() {
        delegate.m_141991_();
    }

    @Override
    public void m_5954_(float x, float y, float z,
                        float red, float green, float blue, float alpha,
                        float texU, float texV, int overlayUV, int lightmapUV,
                        float nx, float ny, float nz) {
        // Replace the colour with the heat green at full brightness; position,
        // texcoords, overlay and normals pass through unchanged.
        delegate.m_5954_(x, y, z, 0f, gf, 0f, 1f,
                texU, texV, overlayUV, 0xF000F0, nx, ny, nz);
    }
}
