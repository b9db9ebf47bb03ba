/*
 * Exposes the clearParticles method of class_702 so other code can call it through a cast.
 */
package com.dalnorel.client.mixin;

import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_702.class)
public interface ParticleEngineAccessor {
    @Invoker("clearParticles")
    void dalnorel$clearParticles();
}
