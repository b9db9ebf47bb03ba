package com.dalnorel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnorel.GameTest;
import com.dalnorel.client.DalnoRelClient.VisionMode;

import org.junit.jupiter.api.Test;

class ToggleTest extends GameTest {

    @Test
    void theKeyTurnsThermalOnClearingParticlesThenOff() {
        String on = run("give dalnorel:thermal_goggles", "particles 5", "press 88", "tick");
        assertTrue(on.endsWith("[action bar] §a[Thermal] ON\nticked 1, particles 0\n"), on);
        assertEquals(VisionMode.THERMAL, DalnoRelClient.getMode());

        assertTrue(run("press 88", "tick").contains("[action bar] §c[Thermal] OFF\n"));
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());
    }

    @Test
    void thermalWinsWhenBothGogglesAreCarried() {
        run("give dalnorel:night_vision_goggles", "give dalnorel:thermal_goggles", "press 88", "tick");
        assertEquals(VisionMode.THERMAL, DalnoRelClient.getMode());
    }

    @Test
    void aPressWithoutGogglesDoesNothing() {
        assertFalse(run("press 88", "tick").contains("[action bar]"));
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());
    }

    @Test
    void nightVisionGogglesAloneToggleNightVision() {
        assertTrue(run("give dalnorel:night_vision_goggles", "press 88", "tick").contains("[action bar] §a[NVG] ON\n"));
        assertEquals(VisionMode.NIGHTVISION, DalnoRelClient.getMode());
        assertTrue(run("press 88", "tick").contains("[action bar] §c[NVG] OFF\n"));
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());
    }

    @Test
    void losingTheGogglesTurnsTheModeOffWithNoMessage() {
        run("give dalnorel:thermal_goggles", "press 88", "tick");
        assertEquals("inventory cleared\nticked 1, particles 0\n", run("clear", "tick"));
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());

        run("give dalnorel:night_vision_goggles", "press 88", "tick");
        assertEquals("inventory cleared\nticked 1, particles 0\n", run("clear", "tick"));
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());
    }

    @Test
    void twoPressesInOneTickEndOff() {
        String out = run("give dalnorel:thermal_goggles", "press 88", "press 88", "tick");
        assertTrue(out.contains("[Thermal] ON\n[action bar] §c[Thermal] OFF\n"), out);
        assertEquals(VisionMode.OFF, DalnoRelClient.getMode());
    }
}
