/*
 * Applies a full-screen post chain after each class_757 world render while a DalnoRel vision mode
 * is on. The head hook sets DalnoRelClient.renderingWorld and the return hook clears it on both of
 * its paths. Three chains are loaded lazily on first active frame, one is picked per frame by mode
 * and dimension, and all are resized with the window and closed with the renderer, after which
 * they reload on next use.
 */
package com.dalnorel.client.mixin;

import com.dalnorel.DalnoRelMod;
import com.dalnorel.client.DalnoRelClient;

import net.minecraft.class_1937;
import net.minecraft.class_279;
import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

	@Shadow
	@Final
	class_310 field_4015;

	@Unique
	private class_279 dalnorel$postOverworld;
	@Unique
	private class_279 dalnorel$postNether;
	@Unique
	private class_279 dalnorel$postNightVision;
	/**
	 * Set before loading rather than after success, so a chain that fails to load stays null and
	 * is not retried every frame until dalnorel$closeAll clears this flag.
	 */
	@Unique
	private boolean dalnorel$shadersReady = false;
	@Unique
	private int dalnorel$frame = 0;

	@Unique
	private void dalnorel$ensureLoaded() {
		if (dalnorel$shadersReady)
			return;
		dalnorel$shadersReady = true;
		dalnorel$postOverworld = dalnorel$loadShader(new class_2960("dalnorel",
				"shaders/post/thermal.json"));
		dalnorel$postNether = dalnorel$loadShader(new class_2960("dalnorel",
				"shaders/post/thermal_nether.json"));
		dalnorel$postNightVision = dalnorel$loadShader(new class_2960("dalnorel",
				"shaders/post/nightvision.json"));
	}

	@Unique
	private class_279 dalnorel$loadShader(class_2960 id) {
		try {
			// Passes the current method_22683 width and height to method_1259, the same call the
			// resize hook makes, so the chain starts at the right size.
			class_279 chain = new class_279(field_4015.method_1531(), field_4015.method_1478(),
					field_4015.method_1522(), id);
			chain.method_1259(field_4015.method_22683().method_4489(), field_4015.method_22683().method_4506());
			return chain;
		} catch (Exception e) {
			// The failure becomes null, which the apply hook treats as no effect for that mode.
			DalnoRelMod.LOGGER.error("Shader load failed: {}", id, e);
			return null;
		}
	}

	// Mark: we are about to render the world
	@Inject(method = "renderLevel", at = @At("HEAD"), require = 0)
	private void dalnorel$startLevel(float partialTick, long finishTimeNano, class_4587 poseStack,
			CallbackInfo ci) {
		DalnoRelClient.renderingWorld = true;
	}

	// Unmark: whether we applied an effect or not, the world render is done
	@Inject(method = "renderLevel", at = @At("RETURN"), require = 0)
	private void dalnorel$apply(float partialTick, long finishTimeNano, class_4587 poseStack, CallbackInfo ci) {
		if (!DalnoRelClient.isAnyActive()) {
			DalnoRelClient.renderingWorld = false;
			return;
		}
		dalnorel$ensureLoaded();

		class_279 post = null;
		// Thermal wins over night vision when both are on; the nether chain is chosen only when a
		// world exists and its method_27983 equals class_1937.field_25180.
		if (DalnoRelClient.isActive()) {
			boolean nether = field_4015.field_1687 != null
					&& field_4015.field_1687.method_27983() == class_1937.field_25180;
			post = nether ? dalnorel$postNether : dalnorel$postOverworld;
		} else if (DalnoRelClient.isNightVisionActive()) {
			post = dalnorel$postNightVision;
		}

		if (post != null) {
			dalnorel$frame++;
			// Counts only frames where a chain runs; frame 12345 gives 2345 * 0.001 = 2.345, so
			// Time climbs from 0 to 9.999 and restarts.
			float time = (dalnorel$frame % 10000) * 0.001f;
			// Update time uniform in all passes (wraps within the 0-10 range)
			try {
				// An exception skips the remaining passes but is swallowed, so the chain is still
				// applied below.
				for (class_283 pass : ((PostChainAccessor) post).dalnorel$getPasses()) {
					pass.method_1295().method_1275("Time").method_1251(time);
				}
			} catch (Exception ignored) {
			}
			post.method_1258(partialTick);
			field_4015.method_1522().method_1235(false);
		}
		DalnoRelClient.renderingWorld = false;
	}

	@Inject(method = "resize", at = @At("TAIL"), require = 0)
	private void dalnorel$resize(int w, int h, CallbackInfo ci) {
		if (dalnorel$postOverworld != null)
			dalnorel$postOverworld.method_1259(w, h);
		if (dalnorel$postNether != null)
			dalnorel$postNether.method_1259(w, h);
		if (dalnorel$postNightVision != null)
			dalnorel$postNightVision.method_1259(w, h);
	}

	@Inject(method = "close", at = @At("HEAD"), require = 0)
	private void dalnorel$onClose(CallbackInfo ci) {
		dalnorel$closeAll();
	}

	/**
	 * After this, the next active frame reloads all three chains.
	 */
	@Unique
	private void dalnorel$closeAll() {
		if (dalnorel$postOverworld != null) {
			dalnorel$postOverworld.close();
			dalnorel$postOverworld = null;
		}
		if (dalnorel$postNether != null) {
			dalnorel$postNether.close();
			dalnorel$postNether = null;
		}
		if (dalnorel$postNightVision != null) {
			dalnorel$postNightVision.close();
			dalnorel$postNightVision = null;
		}
		dalnorel$shadersReady = false;
	}
}
