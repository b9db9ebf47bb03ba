package com.dalnorel.client;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Buffer source that sends every request, whatever its render type, to the
 * thermal layer and wraps the result in a ThermalVertexConsumer carrying
 * the given heat value.
 */
public class ThermalBufferSource implements class_4597 {

    private final class_4597 delegate;
    private final float heat;

    public ThermalBufferSource(class_4597 delegate, float heat) {
        this.delegate = delegate;
        this.heat = heat;
    }

    /**
     * renderType is ignored. Every caller gets the thermal layer, so everything drawn through this
     * source carries one heat value.
     */
    @Override
    public class_4588 getBuffer(class_1921 renderType) {
        class_4588 original = delegate.getBuffer(ThermalRenderType.getThermalLayer());
        return new ThermalVertexConsumer(original, heat);
    }
}
