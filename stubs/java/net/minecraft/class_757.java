package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * Stand-in for Minecraft's GameRenderer. A frame draws each living entity by its renderer, fires
 * AFTER_TRANSLUCENT, then draws the held item, all with the frame's light.
 */
public class class_757 {

    /** Packed light of the frame: sky light 12, block light 0. */
    public static final int LIGHT = 12 << 20;
    private static final class_5944 POSITION_TEX_COLOR = new class_5944("position_tex_color");

    final class_310 field_4015;
    private final class_4184 camera = new class_4184();
    private final class_759 heldItemRenderer = new class_759();
    public final Map<Class<?>, class_922<class_1309, class_583<class_1309>>> renderers = new HashMap<>();

    public class_757(class_310 client) {
        this.field_4015 = client;
        for (Class<?> type : List.of(class_1309.class, class_1531.class, class_746.class)) {
            renderers.put(type, new class_922<>(new class_5617.class_5618(), new class_583<>(), 0.5f));
        }
    }

    public static class_5944 method_34543() {
        return POSITION_TEX_COLOR;
    }

    public void renderLevel(float tickDelta, long limitTime, class_4587 matrices) {
        class_746 player = field_4015.field_1724;
        camera.pos = new class_243(player.x, player.y + 1.62, player.z);
        for (class_1309 entity : field_4015.field_1687.entities) {
            class_4597.class_4598 buffers = new class_4597.class_4598();
            // Each entity gets the fixed frame LIGHT; Minecraft takes each entity's light from the
            // world at its position.
            renderers.get(entity.getClass()).method_4054(entity, 0f, tickDelta, matrices, buffers, LIGHT);
            System.out.println("  " + entity + ": " + buffers.method_22993());
        }
        int draws = class_286.draws;
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(matrices, camera));
        if (class_286.draws == draws) System.out.println("  overlay: none");
        heldItemRenderer.renderArmWithItem(player, player.method_31548().method_7391(), matrices,
                new class_4597.class_4598(), LIGHT);
    }

    /**
     * Only prints; Minecraft's resize also resizes its framebuffers and post-effect chain.
     */
    public void resize(int width, int height) {
        System.out.println("window resized to " + width + "x" + height);
    }

    public void close() {
        System.out.println("game renderer closed");
    }
}
