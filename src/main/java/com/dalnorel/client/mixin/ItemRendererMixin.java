package com.dalnorel.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.dalnorel.client.ItemRenderState;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Brackets {@link ItemRenderer#render} with {@link ItemRenderState} push and
 * pop calls so other rendering code can tell when item geometry is being
 * drawn. Both injections use {@code require = 0}, so a missing target leaves
 * them inactive instead of failing.
 */
@Mixin(ItemRenderer.class)
public class ItemRendererMixin {

    /**
     * The parameter list must match the target method's for the injection to apply.
     */
    @Inject(method = "render", at = @At("HEAD"), require = 0)
    private void dalnorel$beforeItem(ItemStack stack,
                                          ItemDisplayContext displayContext,
                                          boolean leftHand, PoseStack poseStack,
                                          MultiBufferSource bufferSource,
                                          int combinedLight, int combinedOverlay,
                                          BakedModel model, CallbackInfo ci) {
        // Runs once on entry to each render call, so nested item renders push once per level.
        ItemRenderState.push();
    }

    @Inject(method = "render", at = @At("RETURN"), require = 0)
    private void dalnorel$afterItem(ItemStack stack,
                                         ItemDisplayContext displayContext,
                                         boolean leftHand, PoseStack poseStack,
                                         MultiBufferSource bufferSource,
                                         int combinedLight, int combinedOverlay,
                                         BakedModel model, CallbackInfo ci) {
        // Runs at every return of render and pairs with the push at HEAD. A throw out of render
        // skips this pop, because RETURN injections do not run on exceptions.
        ItemRenderState.pop();
    }
}
