package com.dalnorel.api;

import com.dalnorel.client.HeatMap;
import com.dalnorel.client.DalnoRelClient;

import net.minecraft.world.level.block.Block;

/**
 * Public API for other mods to integrate with the thermal-vision system.
 *
 * <p>The package {@code com.dalnorel.api.*} is the intended surface;
 * classes under {@code com.dalnorel.client.*} are internal.</p>
 */
public final class DalnoRelAPI {

    /** Version of the API surface. */
    public static final int API_VERSION = 1;

    private DalnoRelAPI() {}

    /** Visual mode state. Mirrors the internal {@code VisionMode} enum. */
    public enum Mode {
        OFF, THERMAL, NIGHT_VISION
    }

    /** Listener fired every time the mode changes. */
    public interface ModeListener {
        /** @param from previous mode ; @param to new mode */
        void onModeChanged(Mode from, Mode to);
    }

    // ---------- Query ----------

    public static Mode getMode() {
        // Any internal mode other than THERMAL and NIGHTVISION is reported as OFF, so an internal
        // mode added later shows up here as OFF instead of breaking the switch.
        return switch (DalnoRelClient.getMode()) {
            case THERMAL      -> Mode.THERMAL;
            case NIGHTVISION  -> Mode.NIGHT_VISION;
            default           -> Mode.OFF;
        };
    }

    public static boolean isThermalActive()      { return DalnoRelClient.isActive(); }
    public static boolean isNightVisionActive()  { return DalnoRelClient.isNightVisionActive(); }
    public static boolean isAnyActive()          { return DalnoRelClient.isAnyActive(); }

    // ---------- Mode control ----------

    public static void openThermal()      { DalnoRelClient.openThermal(); }
    public static void openNightVision()  { DalnoRelClient.openNightVision(); }
    public static void close()            { DalnoRelClient.closeVision(); }

    /** Toggle thermal mode: closes vision if thermal is active, otherwise opens thermal. */
    public static void toggleThermal() {
        // The check uses isActive, which covers thermal only. While only night vision is on, this
        // takes the open-thermal branch rather than closing vision.
        if (DalnoRelClient.isActive()) DalnoRelClient.closeVision();
        else                                DalnoRelClient.openThermal();
    }

    /**
     * Set whether the player must have the goggles item for any mode to
     * permit opening.
     */
    public static void setRequireGogglesItem(boolean require) {
        DalnoRelClient.setRequireGogglesItem(require);
    }

    public static boolean isRequireGogglesItem() {
        return DalnoRelClient.isRequireGogglesItem();
    }

    // ---------- Heat-source query ----------

    /** Register a custom heat value for a block. */
    public static void registerHeatSource(Block block, float heat) {
        HeatMap.registerHeatSource(block, heat);
    }

    /** Revoke a previously registered custom heat value. */
    public static void removeHeatSource(Block block) {
        HeatMap.unregisterHeatSource(block);
    }

    /** The heat value of a block. */
    public static float getBlockHeat(Block block) {
        return HeatMap.blockHeat(block);
    }

    // ---------- Event listeners ----------

    /**
     * Register a callback that fires whenever the vision mode changes
     * (OFF→THERMAL, THERMAL→NV, …). A {@code null} listener is ignored.
     */
    public static void addModeListener(ModeListener listener) {
        if (listener == null) return;
        // Each call registers a new adapter lambda, so adding the same listener twice makes it
        // fire twice per change. An identity check on the client side cannot recognise the repeat.
        DalnoRelClient.addModeListener((from, to) ->
                listener.onModeChanged(map(from), map(to)));
    }

    /**
     * Same mapping as getMode. Keep both switches in step when modes change.
     */
    private static Mode map(DalnoRelClient.VisionMode m) {
        return switch (m) {
            case THERMAL     -> Mode.THERMAL;
            case NIGHTVISION -> Mode.NIGHT_VISION;
            default          -> Mode.OFF;
        };
    }
}
