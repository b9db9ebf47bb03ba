package net.minecraft;

/** Stand-in for Minecraft's ItemGroups: the tools group. */
public final class class_7706 {

    public static final class_1761 field_40202 = new class_1761("tools");

    private class_7706() {}
}
