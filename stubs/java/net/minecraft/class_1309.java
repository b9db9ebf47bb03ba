package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's LivingEntity: position, velocity and water contact. It is on the ground
 * while the block below its feet is solid.
 */
public class class_1309 {

    private static int nextId;

    public final int id = nextId++;
    private final String kind;
    private final UUID uuid = UUID.randomUUID();
    public class_638 world;
    public double x, y, z;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean touchingWater;

    public class_1309(String kind) {
        this.kind = kind;
    }

    public UUID method_5667() {
        return uuid;
    }

    /** Stand-in entities stay alive. */
    public boolean method_5805() {
        return true;
    }

    public boolean method_24828() {
        return world != null && world.method_8320(method_24515().method_10074()).method_26225();
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_5799() {
        return touchingWater;
    }

    @Override
    public String toString() {
        return String.format("%s#%d at (%.1f, %.1f, %.1f)", kind, id, x, y, z);
    }
}
