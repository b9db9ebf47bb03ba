package net.minecraft;

/** Stand-in for Minecraft's Framebuffer: nothing to bind here. */
public class class_276 {

    public void method_1235(boolean setViewport) {
    }
}
