package com.dalnorel.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnorel.GameTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;

import org.junit.jupiter.api.Test;

class ThermalLayerTest extends GameTest {

    private static final String HOT = "dalnorel_thermal rgb(0.00, 1.00, 0.00) light 0xF000F0";

    @Test
    void aMobIsRedrawnInTheThermalLayerHotAndFullBright() {
        String frame = run("mob 3.5 1 0.5", "give dalnorel:thermal_goggles", "press 88", "tick", "frame");
        assertTrue(frame.contains("mob#1 at (3.5, 1.0, 0.5): entity_solid rgb(1.00, 1.00, 1.00) light 0xC00000; "
                + HOT + "\n"), frame);
        assertFalse(frame.contains("Failed to load texture"), frame);
    }

    @Test
    void noThermalDrawWithThermalOffInNightVisionOrOutsideTheWorldRender() {
        assertFalse(run("mob 3.5 1 0.5", "frame").contains("dalnorel_thermal"));
        assertFalse(run("give dalnorel:night_vision_goggles", "press 88", "tick", "frame").contains("dalnorel_thermal"));

        run("press 88", "tick", "clear", "give dalnorel:thermal_goggles", "press 88", "tick");
        class_1309 mob = client().field_1687.entities.get(1);
        class_4597.class_4598 buffers = new class_4597.class_4598();
        client().field_1773.renderers.get(class_1309.class).method_4054(mob, 0f, 1f, new class_4587(), buffers,
                class_757.LIGHT);
        assertFalse(buffers.method_22993().contains("dalnorel_thermal"));
    }

    @Test
    void aMobKeptInWaterIsDrawnCooler() {
        String frame = run("mob 3.5 1 0.5 water", "give dalnorel:thermal_goggles", "press 88", "tick 400", "frame");
        Matcher mob = Pattern.compile("mob#1 .*dalnorel_thermal rgb\\(0\\.00, ([0-9.]+), 0\\.00\\) light 0xF000F0")
                .matcher(frame);
        assertTrue(mob.find(), frame);
        assertTrue(Float.parseFloat(mob.group(1)) < 0.6f, mob.group(1));
        assertTrue(frame.contains("player#0 at (0.5, 1.0, 0.5): entity_solid rgb(1.00, 1.00, 1.00) light 0xC00000; "
                + HOT));
    }

    @Test
    void theHeldItemIsFullBrightOnlyUnderThermal() {
        assertTrue(run("frame").contains("hand: empty, light 0xC00000\n"));
        assertTrue(run("give dalnorel:night_vision_goggles", "press 88", "tick", "frame")
                .contains("hand: dalnorel:night_vision_goggles, light 0xC00000\n"));
        assertTrue(run("press 88", "tick", "clear", "give dalnorel:thermal_goggles", "press 88", "tick", "frame")
                .contains("hand: dalnorel:thermal_goggles, light 0xF000F0\n"));
    }
}
