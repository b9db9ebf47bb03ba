/*
 * Adds a heat-tinted second copy of hot blocks and their fluids to Embeddium chunk meshes.
 * register subscribes onChunkMesh, which reads the tint flag each time a section is meshed, so
 * toggling it only changes sections meshed afterwards. renderSection walks every position of the
 * section and wraps the context's consumers in GreenTintConsumer; chooseLayer picks the model
 * layer.
 */
package com.dalnorel.client.embeddium;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalnorel.client.HeatMap;
import com.dalnorel.client.DalnoRelClient;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.model.data.ModelData;

import org.embeddedt.embeddium.api.ChunkMeshEvent;
import org.embeddedt.embeddium.api.MeshAppender;

/**
 * While mesh tinting is active, adds an Embeddium mesh appender that renders
 * every block with positive heat (and its fluid) a second time into the
 * section's block-layer vertex consumers, with each vertex's colour forced
 * to a green value proportional to the block's heat, clamped to 1.
 */
public final class ThermalChunkMeshAppender {

    public static void register() {
        // Each call adds another listener to the bus.
        ChunkMeshEvent.BUS.addListener(ThermalChunkMeshAppender::onChunkMesh);
    }

    private static void onChunkMesh(ChunkMeshEvent event) {
        if (!DalnoRelClient.isMeshTintActive()) return;
        event.addMeshAppender(ThermalChunkMeshAppender::renderSection);
    }

    private static void renderSection(MeshAppender.Context ctx) {
        BlockAndTintGetter view = ctx.blockRenderView();
        SectionPos origin = ctx.sectionOrigin();
        Function<RenderType, VertexConsumer> provider = ctx.vertexConsumerProvider();

        BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();
        RandomSource random = RandomSource.m_216327_();
        PoseStack poseStack = new PoseStack();

        // Block lookups use the world coordinates built from this corner, while the pose stack is
        // translated only by the offset inside the section.
        int baseX = origin.m_123229_();
        int baseY = origin.m_123234_();
        int baseZ = origin.m_123239_();

        // One mutable position is reused for all 16x16x16 lookups and overwritten in place.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = 0; dx < 16; dx++) {
            for (int dy = 0; dy < 16; dy++) {
                for (int dz = 0; dz < 16; dz++) {
                    int wx = baseX + dx;
                    int wy = baseY + dy;
                    int wz = baseZ + dz;
                    pos.m_122178_(wx, wy, wz);
                    BlockState state = view.m_8055_(pos);
                    if (state.m_60795_()) continue;

                    float heat = HeatMap.blockHeat(state.m_60734_());
                    if (heat <= 0f) continue;
                    // Heat above 1 clamps to 255; heat 0.5 gives 127.5, truncated to 127.
                    int g = (int) (Math.min(1f, heat) * 255f);

                    // Each hot block gets its own push and pop, so translations never accumulate
                    // across blocks; the pop runs even when a render throws because both renders
                    // catch their exceptions.
                    poseStack.m_85836_();
                    poseStack.m_252880_(dx, dy, dz);

                    FluidState fluid = state.m_60819_();
                    // The fluid renderer gets the world position and view but not the pose stack.
                    if (!fluid.m_76178_()) {
                        RenderType fluidLayer = ItemBlockRenderTypes.m_109287_(fluid);
                        VertexConsumer base = provider.apply(fluidLayer);
                        VertexConsumer tinted = new GreenTintConsumer(base, g);
                        try {
                            dispatcher.m_234363_(pos, view, tinted, state, fluid);
                        } catch (Exception ignored) {}
                    }

                    // Only states with the MODEL shape go through the block model dispatcher.
                    if (state.m_60799_() == RenderShape.MODEL) {
                        RenderType layer = chooseLayer(state);
                        VertexConsumer base = provider.apply(layer);
                        VertexConsumer tinted = new GreenTintConsumer(base, g);
                        try {
                            dispatcher.renderBatched(state, pos, view, poseStack,
                                    tinted, false, random, ModelData.EMPTY, layer);
                        } catch (Exception ignored) {}
                    }
                    poseStack.m_85849_();
                }
            }
        }
    }

    /**
     * Falls back to m_110463_ when the lookup returns null or throws.
     */
    private static RenderType chooseLayer(BlockState state) {
        try {
            RenderType rt = ItemBlockRenderTypes.m_109282_(state);
            return rt != null ? rt : RenderType.m_110463_();
        } catch (Exception e) {
            return RenderType.m_110463_();
        }
    }

    private ThermalChunkMeshAppender() {}
}
