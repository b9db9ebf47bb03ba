/*
 * Defines one shared translucent render type that ThermalFeatureRenderer and ThermalBufferSource
 * draw entity models into. It binds a fixed texture in place of each entity's own, so the colours
 * passed per vertex decide the look. The class extends class_1921 only to reach its protected
 * state constants and builder, and it is never instantiated.
 */
package com.dalnorel.client;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

public class ThermalRenderType extends class_1921 {

    // Never instantiated; subclassing only gives access to the protected render state shards
    private ThermalRenderType() { super("dalnorel_dummy", class_290.field_1592,
        class_293.class_5596.field_27382, 0, false, false, () -> {}, () -> {}); }

    /**
     * Sampled instead of the entity's own texture by every draw in the thermal layer.
     */
    private static final class_2960 WHITE_TEXTURE =
            new class_2960("dalnorel", "textures/entity/white.png");

    /**
     * Built once when the class loads and shared by all callers. Vertex data written to it must
     * follow the field_1580 format given here.
     */
    private static final class_1921 THERMAL_LAYER = method_24049(
            "dalnorel_thermal",
            class_290.field_1580,
            class_293.class_5596.field_27382,
            256,
            false, // crumbling
            true,  // translucent
            class_1921.class_4688.method_23598()
                    .method_34578(field_38344)
                    .method_34577(new class_4668.class_4683(WHITE_TEXTURE, false, false))
                    .method_23615(class_4668.field_21370)
                    .method_23603(class_4668.field_21345)
                    .method_23608(class_4668.field_21383)
                    .method_23611(class_4668.field_21385)
                    .method_23607(class_4668.field_22241)
                    .method_23617(false)
    );

    /**
     * Returns the same instance on every call, so every request for the thermal layer asks the
     * buffer source for the same render type.
     */
    public static class_1921 getThermalLayer() {
        return THERMAL_LAYER;
    }
}
