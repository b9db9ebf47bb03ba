/*
 * Hooks the end of each class_922 constructor and hands the shadowed method_4046 a new
 * ThermalFeatureRenderer built around that renderer, so every constructed instance is given the
 * thermal layer.
 */
package com.dalnorel.client.mixin;

import com.dalnorel.client.ThermalFeatureRenderer;

import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class EntityRendererLayerMixin {

	@Shadow
	protected abstract boolean method_4046(class_3887 feature);

	// Attach the thermal layer to every living entity renderer once it is constructed
	@Inject(method = "<init>", at = @At("RETURN"), require = 0)
	private void dalnorel$addThermalLayer(class_5617.class_5618 ctx, class_583 model,
			float shadowRadius, CallbackInfo ci) {
		// The cast goes through Object because the mixin class is not typed as class_3883 at
		// compile time; at runtime this is the class_922 instance being built.
		this.method_4046(new ThermalFeatureRenderer<>((class_3883) (Object) this));
	}
}
