package net.minecraft;

/** Stand-in for Minecraft's TextureManager: textures are bound through RenderSystem. */
public class class_1060 {
}
