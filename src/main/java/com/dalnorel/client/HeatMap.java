package com.dalnorel.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_638;

/**
 * Tracks ground heat for thermal mode. Lightweight + main-thread only.
 *
 * Ground heat comes from two sources:
 *   1. Entities standing still on solid ground deposit heat into the block
 *      below their feet, faster the longer they stay still.
 *   2. Hot blocks (lava, fire, campfires, torches and similar) spread heat
 *      into nearby solid blocks.
 * Heat decays over time; a snapshot of it is rebuilt periodically for
 * rendering.
 *
 * Entities also carry a cooling factor that rises while they are in water
 * and fades once they leave it.
 */
public class HeatMap {

    /**
     * Keys are packed block positions from method_10063. With the shown sources a value never
     * exceeds 0.56: the strongest cap is 1.0 * 0.8 * 0.7.
     */
    private static final HashMap<Long, Float> heat        = new HashMap<>();
    /**
     * entityCooling: 0.0 = not cooled (absent entries count as 0.0),
     *               rises toward 0.55 while the entity is in water.
     * See tickEntityTemp().
     */
    private static final HashMap<UUID, Float> entityCooling = new HashMap<>();
    /** accumulated still-ticks per entity — ramps deposit rate */
    private static final HashMap<UUID, Integer> stillTicks = new HashMap<>();
    /**
     * Drives the staggered schedules in tick(). clear() resets it, so the first block scan comes
     * 30 ticks after a reset.
     */
    private static int tick = 0;

    /**
     * These arrays only grow. Only indices below snapCount hold current data.
     */
    private static long[] snapKeys = new long[0];
    private static float[] snapVals = new float[0];
    private static int snapCount = 0;

    /**
     * Runs once per client tick while thermal mode is on. When the moduli coincide, e.g. tick 60,
     * the jobs run in this order, so the snapshot already includes that tick's deposits and decay.
     */
    public static void tick(class_638 level, class_1657 player) {
        tick++;
        class_2338 pc = player.method_24515();

        // Every 3 ticks: deposit stationary entities' heat below feet
        if (tick % 3 == 0) {
            tickEntityHeat(level, pc);
        }

        // Every 4 ticks: per-entity cooling update (water contact)
        if (tick % 4 == 0) {
            tickEntityTemp(level, pc);
        }

        // Every 2 ticks: decay terrain heat (~1.4% per pass)
        if (tick % 2 == 0) {
            // 0.986 per pass halves heat after about 49 passes, roughly 98 ticks.
            decay();
        }

        // Every 30 ticks: scan static block sources around the player
        if (tick % 30 == 0) {
            scanBlocks(level, pc);
        }

        // Every 6 ticks: rebuild render snapshot
        if (tick % 6 == 0) {
            snapshot();
        }
    }

    /**
     * Indices at or beyond getSnapCount() return stale values.
     */
    public static int getSnapCount() { return snapCount; }
    public static long getSnapKey(int i) { return snapKeys[i]; }
    public static float getSnapVal(int i) { return snapVals[i]; }

    /**
     * Returns the heat [0..1] of an entity for thermal rendering:
     * 1.0 - coolingFactor, so 1.0 for uncooled entities and down to
     * ~0.45 for entities that have stayed in water.
     */
    public static float getEntityHeat(class_1309 e) {
        Float c = entityCooling.get(e.method_5667());
        return c != null ? 1.0f - c : 1.0f; // no cooling tracked → 1.0
    }

    /**
     * The snapshot arrays are kept; a zero snapCount hides their contents.
     */
    public static void clear() {
        heat.clear();
        entityCooling.clear();
        stillTicks.clear();
        snapCount = 0;
        tick = 0;
    }

    // ── Entity thermal sources ────────────────────────────────────────────────

    private static void tickEntityHeat(class_638 level, class_2338 pc) {
        class_238 box = new class_238(pc).method_1009(24, 12, 24);
        Set<UUID> seen = new HashSet<>();

        for (class_1309 e : level.method_8390(class_1309.class, box,
                en -> en.method_5805() && !(en instanceof class_1531))) {

            UUID id = e.method_5667();
            seen.add(id);

            // Leaving the ground or any motion drops the counter, so heat builds only after
            // uninterrupted stillness.
            if (!e.method_24828()) {
                stillTicks.remove(id);
                continue;
            }
            if (e.method_18798().method_37268() > 0.0001D) {
                stillTicks.remove(id);
                continue;
            }

            // Adds 3 because this runs every third tick, so the count is in ticks: 60 means 20
            // still passes.
            int still = stillTicks.getOrDefault(id, 0) + 3;
            stillTicks.put(id, still);
            if (still < 60) continue; // ~3 seconds before heat starts

            class_2338 below = e.method_24515().method_10074();
            if (!level.method_8320(below).method_26225()) continue;

            // Heat deposit grows: stronger for longer idle
            float rate = 0.008f + Math.min(still, 600) * 0.00001f; // 0.008 → 0.014
            // Entity deposits cap a block at 0.50.
            addHeat(below.method_10063(), rate, 0.50f);
        }

        // Runs only when tick is a multiple of both 3 and 200, i.e. every 600 ticks. Entities out
        // of the box lose their count then.
        if (tick % 200 == 0) stillTicks.keySet().retainAll(seen);
    }

    /**
     * Per-entity cooling based on water contact.
     *   - In water → the cooling factor approaches 0.55
     *   - Out of water → the cooling factor fades and is dropped once tiny
     * No heat is written to the terrain grid.
     */
    private static void tickEntityTemp(class_638 level, class_2338 pc) {
        class_238 box = new class_238(pc).method_1009(32, 16, 32);
        Set<UUID> seen = new HashSet<>();

        for (class_1309 e : level.method_8390(class_1309.class, box,
                en -> en.method_5805() && !(en instanceof class_1531))) {

            UUID id = e.method_5667();
            seen.add(id);

            float cool = entityCooling.getOrDefault(id, 0.0f);

            // In water → raise toward 0.55
            if (e.method_5799()) {
                // Closes 1.6% of the gap to 0.55 per pass. From 0 the first pass gives 0.0088, and
                // half of 0.55 is reached after about 43 passes, roughly 172 ticks.
                cool = Math.min(0.55f, cool + (0.55f - cool) * 0.016f);
                entityCooling.put(id, cool);
                continue;
            }

            // Out of water the cooling fades away
            if (cool > 0.0f) {
                // Entities outside the 32/16 box get no update here. They keep their value until
                // the prune below, which runs every 200 ticks.
                cool *= 0.988f;
                if (cool < 0.005f) { entityCooling.remove(id); continue; }
                entityCooling.put(id, cool);
            }
        }

        if (tick % 200 == 0) entityCooling.keySet().retainAll(seen);
    }

    // ── Block scanning ───────────────────────────────────────────────────────

    private static void scanBlocks(class_638 level, class_2338 pc) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2338.class_2339 target = new class_2338.class_2339();
        int cx = pc.method_10263(), cy = pc.method_10264(), cz = pc.method_10260();

        // 21 x 21 x 13 = 5733 positions every 30 ticks.
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = -6; y <= 6; y++) {
                    pos.method_10103(cx + x, cy + y, cz + z);
                    float h = blockHeat(level.method_8320(pos).method_26204());
                    if (h <= 0) continue;
                    spreadToSolids(level, pos, target, h);
                }
            }
        }
    }

    private static void spreadToSolids(class_638 level,
            class_2338.class_2339 src, class_2338.class_2339 target, float srcHeat) {
        int sx = src.method_10263(), sy = src.method_10264(), sz = src.method_10260();

        // Wider spread for stronger sources
        int r = (srcHeat >= 0.7f ? 4 : 3);

        for (int dx = -r; dx <= r; dx++)
        for (int dz = -r; dz <= r; dz++)
        for (int dy = -r; dy <= 1; dy++) {
            if (dx == 0 && dy == 0 && dz == 0) continue;
            float dist = (float) Math.sqrt(dx*dx + dy*dy + dz*dz);
            // Restricts the cube to a sphere of radius r.
            if (dist > r) continue;

            target.method_10103(sx + dx, sy + dy, sz + dz);
            if (!level.method_8320(target).method_26225()) continue;

            // Example: with r=3, dist 1 gives 0.75 and dist 3 gives 0.25. The cap uses the same
            // falloff times 0.7.
            float falloff = 1.0f - dist / (r + 1.0f);
            float amt = srcHeat * falloff * 0.08f;
            if (amt < 0.003f) continue;
            addHeat(target.method_10063(), amt, srcHeat * falloff * 0.7f);
        }
    }

    /**
     * Only listed blocks give heat; 0 means the position is skipped. A value of 0.70 or more
     * widens the spread radius to 4.
     */
    private static float blockHeat(class_2248 b) {
        if (b == class_2246.field_10164)     return 1.00f;
        if (b == class_2246.field_10036 || b == class_2246.field_22089) return 0.85f;
        if (b == class_2246.field_17350 || b == class_2246.field_23860) return 0.70f;
        if (b == class_2246.field_10092)     return 0.70f;
        if (b == class_2246.field_10336 || b == class_2246.field_10099) return 0.50f;
        if (b == class_2246.field_22092 || b == class_2246.field_22093) return 0.40f;
        if (b == class_2246.field_27098)     return 0.90f;
        if (b == class_2246.field_10181 || b == class_2246.field_16333 || b == class_2246.field_16334) return 0.35f;
        return 0f;
    }

    private static void decay() {
        Iterator<Map.Entry<Long, Float>> it = heat.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, Float> e = it.next();
            float v = e.getValue() * 0.986f;
            // Dropping faint entries keeps the map small and lets addHeat accept new positions
            // again.
            if (v < 0.008f) it.remove();
            else e.setValue(v);
        }
    }

    private static void addHeat(long pos, float amount, float max) {
        // Above 2000 positions, new keys are refused but existing ones still gain heat.
        if (heat.size() >= 2000 && !heat.containsKey(pos)) return;
        // A weaker source's lower cap never lowers heat that a block already holds.
        heat.merge(pos, amount, (old, add) -> Math.max(old, Math.min(old + add, max)));
    }

    private static void snapshot() {
        int size = heat.size();
        if (snapKeys.length < size) {
            // 256 slack avoids reallocating on every small growth.
            snapKeys = new long[size + 256];
            snapVals = new float[size + 256];
        }
        int i = 0;
        for (Map.Entry<Long, Float> e : heat.entrySet()) {
            // Faint entries stay in the map but are not drawn.
            if (e.getValue() < 0.025f) continue;
            snapKeys[i] = e.getKey();
            snapVals[i] = e.getValue();
            i++;
        }
        snapCount = i;
    }
}
