package net.minecraft;

/** Stand-in for Minecraft's ShaderProgram: a name. */
public final class class_5944 {

    public final String name;

    public class_5944(String name) {
        this.name = name;
    }
}
