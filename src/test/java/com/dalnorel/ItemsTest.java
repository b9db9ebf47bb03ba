package com.dalnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {

    @Test
    void bothGogglesAreRegisteredWithStackSizeOneAndListedInTheToolsGroupThermalFirst() {
        assertEquals("""
                item dalnorel:thermal_goggles "Thermal Goggles", stack size 1
                item dalnorel:night_vision_goggles "Night Vision Goggles", stack size 1
                group tools: dalnorel:thermal_goggles dalnorel:night_vision_goggles
                """, run("items"));
    }
}
