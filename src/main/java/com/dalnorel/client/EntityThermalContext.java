package com.dalnorel.client;

import net.minecraft.class_2960;

/**
 * Per-entity attenuation and texture context shared between render hooks.
 *
 * <p>Default attenuation = 1.0 means "no attenuation".</p>
 */
public class EntityThermalContext {

    /** Per-entity final attenuation. */
    private static float value = 1.0f;

    /** Optional texture override for the current render; {@code null} when unset. */
    private static class_2960 texture = null;

    /**
     * This is one static slot shared by all entities. Each render must set it before the reads
     * that use it, or the previous entity's value carries over.
     */
    public static void set(float att) {
        value = att;
    }

    public static float currentAttenuation() {
        return value;
    }

    /**
     * The texture persists until it is set again, so pass null to clear it after a render.
     */
    public static void setTexture(class_2960 tex) {
        texture = tex;
    }

    public static class_2960 currentTexture() {
        return texture;
    }
}
