package com.dalnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnorel.client.mixin.ParticleEngineAccessor;
import com.dalnorel.client.mixin.PostChainAccessor;

import net.minecraft.class_279;

import org.junit.jupiter.api.Test;

class LoaderTest extends GameTest {

    @Test
    void bothEntryPointsRunAndTheMixinsApply() {
        assertEquals("key key.dalnorel.toggle \"Toggle Goggles\", code 88, category category.dalnorel \"DalnoRel\"\n",
                run("keys"));
        assertTrue(run("give dalnorel:thermal_goggles").startsWith("gave"));
        assertInstanceOf(ParticleEngineAccessor.class, client().field_1713);
        assertTrue(PostChainAccessor.class.isAssignableFrom(class_279.class));
    }
}
