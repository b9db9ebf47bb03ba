package net.minecraft;

/** Stand-in for Minecraft's VertexFormat: a name. */
public final class class_293 {

    public final String name;

    public class_293(String name) {
        this.name = name;
    }

    /** Stand-in for VertexFormat.DrawMode. */
    public enum class_5596 { field_27382 }
}
