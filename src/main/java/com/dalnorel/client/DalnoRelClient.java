/*
 * Keeps the client's vision mode and switches it from a key binding: a press turns on whichever
 * goggles the player carries, or turns any active mode off. Every client tick rechecks the
 * inventory and drops the mode when the matching goggles are gone. The static mode is read by
 * HeatRenderer and ThermalFeatureRenderer through isActive. Only THERMAL advances HeatMap, and
 * leaving thermal clears it so old heat is not shown on the next activation.
 */
package com.dalnorel.client;

import com.dalnorel.DalnoRelMod;
import com.dalnorel.client.mixin.ParticleEngineAccessor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class DalnoRelClient implements ClientModInitializer {

    public enum VisionMode { OFF, THERMAL, NIGHTVISION }

    private static VisionMode mode = VisionMode.OFF;
    /**
     * A second gate read by ThermalFeatureRenderer, public and static so other client code can set
     * it; this class never writes it.
     */
    public static boolean renderingWorld = false;
    private static class_304 key;

    public static boolean isActive() { return mode == VisionMode.THERMAL; }
    public static boolean isNightVisionActive() { return mode == VisionMode.NIGHTVISION; }
    public static boolean isAnyActive() { return mode != VisionMode.OFF; }
    public static VisionMode getMode() { return mode; }

    /**
     * Walks every slot up to the inventory's size and stops at the first stack of the thermal
     * goggles; a null player counts as not carrying them.
     */
    private static boolean hasThermalGoggles(class_746 player) {
        if (player == null) return false;
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(DalnoRelMod.THERMAL_GOGGLES)) return true;
        }
        return false;
    }

    private static boolean hasNightVisionGoggles(class_746 player) {
        if (player == null) return false;
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(DalnoRelMod.NIGHT_VISION_GOGGLES)) return true;
        }
        return false;
    }

    @Override
    public void onInitializeClient() {
        key = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.dalnorel.toggle",
            class_3675.class_307.field_1668,
            88, // X
            "category.dalnorel"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        // Registered once for every frame; HeatRenderer returns early unless thermal is active and
        // the snapshot holds entries.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context ->
                HeatRenderer.render(context.matrixStack(), context.camera())
        );
    }

    private void onClientTick(class_310 mc) {
        // Loops while the binding reports unconsumed presses, so two presses in one tick turn a
        // mode on and straight back off.
        while (key.method_1436()) {
            // Any press while a mode is on turns it off rather than switching to the other
            // goggles.
            if (mode != VisionMode.OFF) {
                VisionMode was = mode;
                mode = VisionMode.OFF;
                if (was == VisionMode.THERMAL) HeatMap.clear();
                if (mc.field_1724 != null) mc.field_1724.method_7353(
                        class_2561.method_43470(was == VisionMode.THERMAL ? "§c[Thermal] OFF" : "§c[NVG] OFF"), true);
            } else {
                // Thermal takes priority when both goggles are carried; with neither, the press
                // changes nothing and shows no message.
                if (hasThermalGoggles(mc.field_1724)) {
                    // Entering thermal also clears all live particles through the accessor cast on
                    // the next line.
                    mode = VisionMode.THERMAL;
                    ((ParticleEngineAccessor) mc.field_1713).dalnorel$clearParticles();
                    if (mc.field_1724 != null) mc.field_1724.method_7353(
                            class_2561.method_43470("§a[Thermal] ON"), true);
                } else if (hasNightVisionGoggles(mc.field_1724)) {
                    mode = VisionMode.NIGHTVISION;
                    if (mc.field_1724 != null) mc.field_1724.method_7353(
                            class_2561.method_43470("§a[NVG] ON"), true);
                }
            }
        }

        // Runs after key handling on every tick, so losing the goggles ends the mode silently.
        // Ending thermal this way also clears HeatMap.
        if (mode == VisionMode.THERMAL && !hasThermalGoggles(mc.field_1724)) {
            mode = VisionMode.OFF;
            HeatMap.clear();
        }
        if (mode == VisionMode.NIGHTVISION && !hasNightVisionGoggles(mc.field_1724)) {
            mode = VisionMode.OFF;
        }

        // HeatMap only advances while thermal is on and both a world and a player exist, because
        // tick needs the player's position.
        if (mode == VisionMode.THERMAL && mc.field_1687 != null && mc.field_1724 != null) {
            HeatMap.tick(mc.field_1687, mc.field_1724);
        }
    }
}
