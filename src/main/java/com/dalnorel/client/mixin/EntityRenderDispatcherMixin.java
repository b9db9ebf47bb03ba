package com.dalnorel.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.dalnorel.client.EntityThermalContext;
import com.dalnorel.client.EnvironmentState;
import com.dalnorel.client.HeatMap;
import com.dalnorel.client.ItemRenderState;
import com.dalnorel.client.ThermalBufferSource;
import com.dalnorel.client.DalnoRelClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While thermal vision is active during world rendering, re-renders every
 * {@link LivingEntity} except armor stands a second time through a
 * {@link ThermalBufferSource} carrying the entity's heat, scaled by the
 * environmental attenuation for its distance from the camera. Entities whose
 * attenuation or resulting heat is below 0.04 are skipped.
 */
@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherMixin {

    // Guards against re-entering the thermal pass from its own render call.
    @Unique private static boolean dalnorel$thermalPass = false;

    /**
     * With require = 0, a missing target leaves this injection inactive instead of failing to
     * load.
     */
    @Inject(method = "render", at = @At("RETURN"), require = 0)
    private <E extends Entity> void dalnorel$afterRender(
            E entity, double x, double y, double z, float yRot, float partialTick,
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
            CallbackInfo ci) {
        // The nested re-render below fires this same RETURN injection, and the flag makes that
        // inner call return at once.
        if (dalnorel$thermalPass) return;
        if (!DalnoRelClient.isActive()) return;
        if (!DalnoRelClient.renderingWorld) return;
        if (!(entity instanceof LivingEntity living)) return;
        if (living instanceof ArmorStand) return;

        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        double ddx = living.m_20185_() - cam.f_82479_;
        double ddy = living.m_20186_() - cam.f_82480_;
        double ddz = living.m_20189_() - cam.f_82481_;
        // The first argument is the squared camera distance. For example, offsets (3, 4, 0) give
        // 25.
        float attenuation = EnvironmentState.entityAttenuation(
                ddx * ddx + ddy * ddy + ddz * ddz, living.m_5842_());
        if (attenuation < 0.04F) return;

        // Both thresholds apply. For example, attenuation 0.5 times entity heat 0.06 gives 0.03,
        // so the entity is skipped.
        float heat = attenuation * HeatMap.getEntityHeat(living);
        if (heat < 0.04F) return;

        EntityThermalContext.set(heat);
        try {
            EntityRenderer<? super E> renderer =
                ((EntityRenderDispatcher)(Object)this).m_114382_(entity);
            EntityThermalContext.setTexture(renderer.m_5478_(entity));
        } catch (Exception ignored) {
            // A failed renderer or texture lookup still proceeds with a null texture rather than a
            // stale one.
            EntityThermalContext.setTexture(null);
        }

        ThermalBufferSource thermalBuffer =
            new ThermalBufferSource(bufferSource, heat, true);
        dalnorel$thermalPass = true;
        // Clears item nesting state before the thermal re-render, so earlier item draws do not
        // leak into it.
        ItemRenderState.reset();
        try {
            ((EntityRenderDispatcher)(Object)this).m_114384_(
                entity, x, y, z, yRot, partialTick, poseStack, thermalBuffer, packedLight);
        } catch (Throwable t) {
            // The thermal pass is skipped silently if re-rendering fails.
        } finally {
            // Reset in finally so a failed re-render cannot leave every later entity skipped by
            // the guard.
            dalnorel$thermalPass = false;
        }
    }
}
