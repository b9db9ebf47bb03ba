package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for Minecraft's MinecraftClient: a world holding the player, the particle manager, the
 * game renderer and the window. It is made after the mod's entry points have run.
 */
public class class_310 {

    private static class_310 instance;

    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746();
    public final class_702 field_1713 = new class_702();
    public final class_1041 window = new class_1041();
    public class_3300 resources = new class_3300();
    private final class_1060 textures = new class_1060();
    private final class_276 framebuffer = new class_276();
    public final class_757 field_1773;

    public class_310() {
        // World and player exist from construction here; Minecraft's client has neither before a
        // world is joined.
        instance = this;
        class_2246.bootstrap();
        class_7706.field_40202.updateEntries();
        field_1724.x = 0.5;
        field_1724.y = 1;
        field_1724.z = 0.5;
        field_1687.spawn(field_1724);
        field_1773 = new class_757(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textures;
    }

    public class_3300 method_1478() {
        return resources;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1574() {
        // Ticking only fires the end-tick event.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
