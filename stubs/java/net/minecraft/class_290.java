package net.minecraft;

/** Stand-in for Minecraft's VertexFormats. */
public final class class_290 {

    /**
     * Bare names here, with no elements.
     */
    public static final class_293 field_1592 = new class_293("position");
    public static final class_293 field_1575 = new class_293("position_texture_color");
    public static final class_293 field_1580 = new class_293("position_color_texture_overlay_light_normal");

    private class_290() {}
}
