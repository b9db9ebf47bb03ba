package com.dalnorel.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

/**
 * Per-tick cache of environmental conditions (rain / snow / underwater).
 *
 * <p>Values are smoothed towards their targets each tick; the first tick after
 * {@link #reset()} snaps them directly.</p>
 */
public class EnvironmentState {

    private static float rainStrength = 0f;
    /** [0, 1] snow factor — 1 = full snow, 0 = rain or clear. */
    private static float snowy = 0f;
    /** [0, 1] strength when the player is submerged. */
    private static float underwater = 0f;

    /** Lerp speed for smooth in/out transitions. */
    private static final float LERP = 0.08f;
    private static boolean initialized = false;

    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        LocalPlayer player = mc.f_91074_;
        // With no level or player the values freeze at their last state rather than resetting.
        if (level == null || player == null) return;

        BlockPos pos = player.m_20183_();
        Biome biome = level.m_204166_(pos).m_203334_();
        float targetTemp = biome.m_47554_();

        // Snow from biome temperature: cold biomes (< 0.15) ramp up from 0.4.
        float targetSnowy = 0f;
        if (targetTemp < 0.15f) {
            // Example: temp 0.05 gives 0.10 / 0.5 + 0.4 = 0.6. Temp -0.5 gives 1.7, clamped to 1.
            // At exactly 0.15 this branch is skipped because the test is strict.
            targetSnowy = Math.min(1f, (0.15f - targetTemp) / 0.5f + 0.4f);
        }

        // Precipitation in a cold biome counts as snow.
        boolean precipitating = level.m_46471_();
        // Uses <=, so precipitation at exactly 0.15 still yields snow 0.7.
        if (precipitating && targetTemp <= 0.15f) targetSnowy = Math.max(targetSnowy, 0.7f);

        float targetRain = 0f;
        // Uses >, so exactly 0.15 counts as snow, never rain. The two tests are disjoint.
        if (precipitating && targetTemp > 0.15f) {
            // Rain in a warm biome, boosted while thundering.
            targetRain = level.m_46722_(1.0f);
            // Example: 0.4 becomes 0.4 * 1.35 + 0.15 = 0.69. Anything from about 0.63 up saturates
            // at 1.
            if (level.m_46470_()) targetRain = Math.min(1f, targetRain * 1.35f + 0.15f);
        }

        float targetUnderwater = player.m_5842_() ? 1f : 0f;

        // The first tick after reset snaps to the targets so a new level does not fade in from
        // zero.
        if (!initialized) {
            initialized = true;
            rainStrength = targetRain;
            snowy = targetSnowy;
            underwater = targetUnderwater;
        } else {
            // Each tick closes 8% of the remaining gap, so about 28 ticks reach 90% of a step.
            // Underwater, at 20% per tick, takes about 10.
            rainStrength = rainStrength + (targetRain - rainStrength) * LERP;
            snowy        = snowy        + (targetSnowy - snowy) * LERP;
            // Underwater transitions faster than weather.
            underwater   = underwater   + (targetUnderwater - underwater) * 0.2f;
        }
    }

    /** Reset for level change / dimension swap. */
    public static void reset() {
        rainStrength = 0f;
        snowy = 0f;
        underwater = 0f;
        initialized = false;
    }

    public static float getRainStrength() { return rainStrength; }
    public static float getSnowy() { return snowy; }
    public static float getUnderwater() { return underwater; }

    /**
     * Compute the entity's effective attenuation factor for the current frame
     * given its squared distance to camera.
     *
     * <p>Combines a squared distance fade (closer and with a lower floor while
     * raining), a small overall rain dim, and a distance-scaled dim while the
     * player is underwater.</p>
     */
    public static float entityAttenuation(double distSq, boolean entityInWater) {
        float att = 1f;
        double dist = Math.sqrt(distSq);

        float nearDist;
        float farDist;
        float floor;
        // The 0.01 threshold keeps the lerp's residual tail from holding the rain curve. Crossing
        // it switches curves at once: near 120→90, far 360→about 259.
        if (rainStrength > 0.01f) {
            // Rain pulls the fade closer to camera and lowers the minimum brightness.
            nearDist = 90f;
            farDist  = 260f - rainStrength * 80f;
            floor    = 0.10f * (1f - rainStrength);
        } else {
            nearDist = 120f;
            farDist  = 360f;
            floor    = 0.15f;
        }
        // farDist - nearDist is at least 90 (at rain 1, far is 180), so this never divides by
        // zero. Clear example: dist 240 gives fade 0.5, squared 0.25, so att = 0.15 + 0.25 * 0.85
        // ≈ 0.36.
        float fade = (float) (1.0 - (dist - nearDist) / (farDist - nearDist));
        fade = Math.max(0f, Math.min(1f, fade));
        fade = fade * fade;
        att *= floor + fade * (1f - floor);

        // Rain adds an extra gentle scale-down even close-by.
        att *= (1f - rainStrength * 0.06f);

        // Underwater: dim by distance, never below 0.2.
        if (underwater > 0.01f) {
            // Example: underwater 1 at 8 blocks gives 1 - 0.5 * 0.5 = 0.75. From 16 blocks on the
            // factor stays at 0.5.
            float waterDim = 1f - underwater * 0.5f * Math.min(1.0f, (float) (dist / 16.0));
            att *= Math.max(0.2f, waterDim);
        }

        // Final clamp keeps the result in [0, 1] whatever the factors above produce.
        return Math.max(0f, Math.min(1f, att));
    }
}
