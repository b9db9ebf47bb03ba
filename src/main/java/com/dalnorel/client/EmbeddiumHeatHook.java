package com.dalnorel.client;

import com.dalnorel.DalnoRelMod;
import com.dalnorel.client.embeddium.ThermalChunkMeshAppender;

import net.minecraftforge.fml.ModList;

/**
 * One-shot facade that registers {@link ThermalChunkMeshAppender} when
 * Embeddium is present, so heat sources are rendered in their real block
 * shape. Without Embeddium the fallback block-heat markers are used.
 *
 * <p>Keeping the Embeddium reference in this class isolates it from the rest
 * of the client code and guarantees a single registration call.</p>
 */
public final class EmbeddiumHeatHook {

    private EmbeddiumHeatHook() {}

    private static boolean embeddiumPresent = false;
    private static boolean initialized      = false;

    public static boolean isEmbeddiumPresent() { return embeddiumPresent; }

    /** Idempotent. */
    public static void init() {
        if (initialized) return;
        // Set before detection, so a failed hook is not retried by a later call and the first
        // outcome stands.
        initialized = true;

        embeddiumPresent = ModList.get().isLoaded("embeddium");
        if (!embeddiumPresent) {
            DalnoRelMod.LOGGER.info("[DalnoRel] Embeddium not found — using fallback block-heat markers.");
            return;
        }
        try {
            // Embeddium classes are reached only after isLoaded passed. Catching Throwable below
            // also covers linkage errors from those classes, not just exceptions.
            ThermalChunkMeshAppender.register();
            DalnoRelMod.LOGGER.info("[DalnoRel] Embeddium detected — real-shape heat-source rendering enabled.");
        } catch (Throwable t) {
            // Defensive: if hooking Embeddium fails we don't crash the game — just fall back.
            embeddiumPresent = false;
            DalnoRelMod.LOGGER.error("[DalnoRel] Failed to hook Embeddium, falling back to markers.", t);
        }
    }
}
