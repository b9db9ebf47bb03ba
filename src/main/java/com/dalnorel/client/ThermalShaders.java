/*
 * Loads the thermal entity shader program from the mod's resources during client shader
 * registration and keeps the loaded instance in a static field for render code to fetch.
 */
package com.dalnorel.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.dalnorel.DalnoRelMod;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dalnorel", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ThermalShaders {

    /**
     * Remains null until the registration callback assigns it, so callers of the getter must
     * handle null.
     */
    private static ShaderInstance thermalEntityShader;

    public static ShaderInstance getThermalEntityShader() {
        return thermalEntityShader;
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        try {
            // The field is set through the callback handed to registerShader, not directly from
            // the constructed instance.
            event.registerShader(
                new ShaderInstance(
                    event.getResourceProvider(),
                    new ResourceLocation("dalnorel", "thermal_entity"),
                    DefaultVertexFormat.f_85812_),
                shader -> thermalEntityShader = shader);
            DalnoRelMod.LOGGER.info("[DalnoRel] Thermal entity shader registered.");
        } catch (IOException e) {
            // Only logs; the field keeps its previous value, null on first load.
            DalnoRelMod.LOGGER.error("[DalnoRel] Failed to register thermal entity shader.", e);
        }
    }
}
