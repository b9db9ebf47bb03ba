package net.minecraft;

/** Stand-in for Minecraft's Window: its framebuffer size. */
public class class_1041 {

    public int width = 854;
    public int height = 480;

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }
}
