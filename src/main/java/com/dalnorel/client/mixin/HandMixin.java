package com.dalnorel.client.mixin;

import com.dalnorel.client.DalnoRelClient;

import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_759.class)
public abstract class HandMixin {

	// Render the held item at full brightness while thermal vision is on
	@ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0)
	private int dalnorel$handLight(int light) {
		if (DalnoRelClient.isActive()) {
			// The fixed light applies only while thermal is active; night vision alone keeps the
			// passed value.
			return 0xF000F0;
		}
		return light;
	}
}
