package com.dalnorel.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnorel.GameTest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.junit.jupiter.api.Test;

class PostChainTest extends GameTest {

    private static final String THERMAL = "post chain: dalnorel:shaders/post/thermal.json, 2 passes, ";

    @Test
    void thermalAppliesTheThermalChainWithAnAdvancingTime() {
        String frames = run("give dalnorel:thermal_goggles", "press 88", "tick", "frame", "frame");
        assertTrue(frames.contains(THERMAL + "854x480, Time 0.001\n"), frames);
        assertTrue(frames.contains(THERMAL + "854x480, Time 0.002\n"), frames);
    }

    @Test
    void theNetherAndNightVisionHaveTheirOwnChainsAndNoModeHasNone() {
        assertTrue(run("frame").contains("post chain: none"));
        assertTrue(run("give dalnorel:thermal_goggles", "press 88", "tick", "dimension the_nether", "frame")
                .contains("post chain: dalnorel:shaders/post/thermal_nether.json"));
        assertTrue(run("press 88", "tick", "clear", "give dalnorel:night_vision_goggles", "press 88", "tick", "frame")
                .contains("post chain: dalnorel:shaders/post/nightvision.json"));
    }

    @Test
    void renderingWorldIsClearedAfterEachFrame() {
        run("frame");
        assertFalse(DalnoRelClient.renderingWorld);
        run("give dalnorel:thermal_goggles", "press 88", "tick", "frame");
        assertFalse(DalnoRelClient.renderingWorld);
    }

    @Test
    void aChainThatFailsToLoadIsLoggedAndSkippedAndTheFrameCompletes() {
        client().resources = new class_3300() {
            @Override
            public InputStream open(class_2960 id) throws IOException {
                if (id.path.endsWith("thermal_nether.json")) throw new FileNotFoundException(id.toString());
                return super.open(id);
            }
        };
        String frame = run("give dalnorel:thermal_goggles", "press 88", "tick", "dimension the_nether", "frame");
        assertTrue(frame.contains("Shader load failed: dalnorel:shaders/post/thermal_nether.json"), frame);
        assertTrue(frame.contains("post chain: none\n  particles 0\n"), frame);
        assertTrue(run("dimension overworld", "frame").contains(THERMAL));
    }

    @Test
    void loadedChainsAreResizedWithTheWindowAndClosedWithTheRenderer() {
        run("give dalnorel:thermal_goggles", "press 88", "tick", "frame");
        assertTrue(run("resize 1280 720", "frame").contains(THERMAL + "1280x720"));
        assertTrue(run("quit").contains("post chain closed: dalnorel:shaders/post/thermal.json\n"));
    }
}
