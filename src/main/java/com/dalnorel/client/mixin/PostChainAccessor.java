/*
 * Exposes the passes list of a class_279 chain; GameRendererMixin casts chains to this to set each
 * pass's Time uniform.
 */
package com.dalnorel.client.mixin;

import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_279.class)
public interface PostChainAccessor {
	@Accessor("passes")
	List<class_283> dalnorel$getPasses();
}
