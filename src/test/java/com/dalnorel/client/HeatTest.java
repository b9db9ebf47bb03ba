package com.dalnorel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnorel.GameTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class HeatTest extends GameTest {

    private static final Pattern OVERLAY = Pattern.compile(
            "overlay: (\\d+) quads, alpha (\\d+)\\.\\.(\\d+), texture dalnorel:textures/entity/heat_glow.png \\(found\\)");

    @Test
    void lavaWarmsTheStoneAroundItAndTheOverlayDrawsItUntilThermalIsOff() {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) run("block " + x + " 0 " + z + " minecraft:stone");
        }
        run("block 0 1 0 minecraft:lava", "player 0.5 3 4.5", "give dalnorel:thermal_goggles", "press 88", "tick 40");
        Matcher overlay = OVERLAY.matcher(run("frame"));
        assertTrue(overlay.find());
        assertTrue(Integer.parseInt(overlay.group(1)) > 0);
        assertTrue(Integer.parseInt(overlay.group(2)) >= 100);
        assertTrue(Integer.parseInt(overlay.group(3)) <= 255);

        assertTrue(run("press 88", "tick", "frame").contains("overlay: none"));
        assertEquals(0, HeatMap.getSnapCount());
    }

    @Test
    void aStillMobWarmsTheBlockBelowAfterSixtyTicksUpToHalf() {
        block(5, 0, 5, class_2246.field_10340);
        mob(new class_1309("mob"), 5, 5);
        ticks(54);
        assertEquals(0, HeatMap.getSnapCount());
        ticks(66);
        assertTrue(heatAt(5, 0, 5) > 0.025f);
        ticks(1200);
        // Capped at 0.50 on the deposit, then one decay pass before the snapshot.
        assertEquals(0.50f * 0.986f, heatAt(5, 0, 5), 1e-4f);
    }

    @Test
    void motionAndLeavingTheGroundRestartTheCountAndArmorStandsGiveNoHeat() {
        block(5, 0, 5, class_2246.field_10340);
        block(-6, 0, -6, class_2246.field_10340);
        block(5, 0, -6, class_2246.field_10340);
        class_1309 moving = mob(new class_1309("mob"), 5, 5);
        mob(new class_1309("mob"), -6, -6);
        mob(new class_1531(), 5, -6);
        ticks(55);
        moving.velocity = new class_243(0.1, 0, 0);
        block(-6, 0, -6, class_2246.field_10124);
        ticks(5);
        moving.velocity = new class_243(0, 0, 0);
        block(-6, 0, -6, class_2246.field_10340);
        ticks(60);
        assertEquals(0, HeatMap.getSnapCount());
    }

    @Test
    void hotBlocksWarmSolidsWithinTheirRadiusUpToACapBySourceHeat() {
        // Magma (0.70) reaches 4 blocks, a torch (0.50) only 3.
        block(-8, 0, -8, class_2246.field_10092);
        block(-4, 0, -8, class_2246.field_10340);
        block(-8, 0, -3, class_2246.field_10340);
        block(8, 0, -8, class_2246.field_10336);
        block(5, 0, -8, class_2246.field_10340);
        block(8, 0, -4, class_2246.field_10340);
        // Stones with six sources around them reach the cap: 0.7 times the source heat times 0.8
        // (lava) or 0.75 (torch) falloff at one block.
        surround(-8, 0, 8, class_2246.field_10164);
        surround(8, 0, 8, class_2246.field_10336);
        // A torch two blocks off, with its lower cap, adds nothing to the stone by the lava.
        block(-8, 0, 10, class_2246.field_10336);

        ticks(30);
        assertTrue(heatAt(-8, 0, 8) > 0);
        assertEquals(0, heatAt(-4, 0, -8), "faint heat is left out of the snapshot");
        ticks(270);
        assertTrue(heatAt(-4, 0, -8) > 0);
        assertEquals(0, heatAt(-8, 0, -3));
        assertTrue(heatAt(5, 0, -8) > 0);
        assertEquals(0, heatAt(8, 0, -4));
        assertEquals(0.56f, heatAt(-8, 0, 8), 1e-4f);
        assertEquals(0.2625f, heatAt(8, 0, 8), 1e-4f);
    }

    @Test
    void atMostTwoThousandPositionsHoldHeatUntilDecayDropsTheFaintOnes() {
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = -6; y <= 0; y++) {
                    boolean lava = x % 4 == 0 && z % 4 == 0 && (y == -1 || y == -3);
                    block(x, y, z, lava ? class_2246.field_10164 : class_2246.field_10340);
                }
            }
        }
        ticks(30);
        assertTrue(HeatMap.getSnapCount() > 1500 && HeatMap.getSnapCount() <= 2000, "" + HeatMap.getSnapCount());

        for (int x = -8; x <= 8; x += 4) {
            for (int z = -8; z <= 8; z += 4) {
                block(x, -1, z, class_2246.field_10124);
                block(x, -3, z, class_2246.field_10124);
            }
        }
        ticks(700);
        assertEquals(0, HeatMap.getSnapCount());

        client().field_1724.x = 100.5;
        block(100, 0, 0, class_2246.field_10340);
        block(100, 1, 0, class_2246.field_10164);
        ticks(30);
        assertTrue(heatAt(100, 0, 0) > 0);
    }

    @Test
    void waterCoolsAMobTowardsHalfAndTheCoolingFadesOnLand() {
        class_1309 mob = mob(new class_1309("mob"), 5, 5);
        mob.touchingWater = true;
        assertEquals(1.0f, HeatMap.getEntityHeat(mob));
        ticks(400);
        // 100 passes closing 1.6% of the gap to 0.55.
        assertEquals(1 - 0.55f * (1 - (float) Math.pow(0.984, 100)), HeatMap.getEntityHeat(mob), 1e-3f);
        ticks(4000);
        assertEquals(0.45f, HeatMap.getEntityHeat(mob), 1e-3f);
        mob.touchingWater = false;
        ticks(400);
        assertEquals(1 - 0.55f * (float) Math.pow(0.988, 100), HeatMap.getEntityHeat(mob), 1e-3f);
    }

    @Test
    void theOverlayLeavesOutHeatBeyondTwentyFiveBlocks() {
        run("block 0 0 0 minecraft:stone", "block 0 1 0 minecraft:lava", "give dalnorel:thermal_goggles",
                "press 88", "tick 40");
        assertTrue(run("player 30.5 3 0.5", "frame").contains("overlay: none"));
        String near = run("player 20.5 3 0.5", "frame");
        assertTrue(OVERLAY.matcher(near).find());
        assertTrue(near.contains("builder keeps 0 vertices"), "the frame without quads released its buffer");
    }

    /** The player floats at (0.5, 3, 0.5), off the ground, so only the test's sources heat. */
    private static void ticks(int n) {
        client().field_1724.y = 3;
        for (int i = 0; i < n; i++) HeatMap.tick(client().field_1687, client().field_1724);
    }

    private static float heatAt(int x, int y, int z) {
        for (int i = 0; i < HeatMap.getSnapCount(); i++) {
            if (HeatMap.getSnapKey(i) == class_2338.method_10064(x, y, z)) return HeatMap.getSnapVal(i);
        }
        return 0;
    }

    private static void block(int x, int y, int z, class_2248 block) {
        client().field_1687.method_8501(new class_2338(x, y, z), block);
    }

    private static void surround(int x, int y, int z, class_2248 source) {
        block(x, y, z, class_2246.field_10340);
        block(x - 1, y, z, source);
        block(x + 1, y, z, source);
        block(x, y, z - 1, source);
        block(x, y, z + 1, source);
        block(x, y - 1, z, source);
        block(x, y + 1, z, source);
    }

    private static class_1309 mob(class_1309 mob, int x, int z) {
        mob.x = x + 0.5;
        mob.y = 1;
        mob.z = z + 0.5;
        client().field_1687.spawn(mob);
        return mob;
    }
}
