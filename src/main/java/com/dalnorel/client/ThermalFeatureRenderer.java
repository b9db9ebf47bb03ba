package com.dalnorel.client;

import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;

/**
 * Feature layer that, while thermal mode is active during world rendering,
 * redraws the parent model into the thermal render type, tinted by the
 * entity's heat from HeatMap.
 */
public class ThermalFeatureRenderer<T extends class_1309, M extends class_583<T>>
        extends class_3887<T, M> {

    public ThermalFeatureRenderer(class_3883<T, M> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource, int packedLight,
                       T entity, float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // Draws only with thermal mode on and renderingWorld true; otherwise the layer adds
        // nothing.
        if (!DalnoRelClient.isActive() || !DalnoRelClient.renderingWorld) return;

        // Ranges from about 0.45 after long water contact to 1.0 with no cooling. Red and blue are
        // passed as 0.
        float heat = HeatMap.getEntityHeat(entity);
        class_4588 vc = bufferSource.getBuffer(ThermalRenderType.getThermalLayer());
        // Fullbright, no overlay; green channel carries the entity heat
        this.method_17165().method_2828(poseStack, vc, 0xF000F0,
                class_4608.field_21444, 0f, heat, 0f, 1f);
    }
}
