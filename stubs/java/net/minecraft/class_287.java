package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's BufferBuilder: keeps each vertex's colour between begin and end. */
public final class class_287 {

    private final List<int[]> vertices = new ArrayList<>();
    private int[] color = new int[4];
    private boolean building;

    public class_287(int initialCapacity) {
    }

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        vertices.clear();
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public class_287 method_22913(float u, float v) {
        return this;
    }

    public class_287 method_1336(int red, int green, int blue, int alpha) {
        color = new int[] { red, green, blue, alpha };
        return this;
    }

    public void method_1344() {
        vertices.add(color);
    }

    public class_7433 method_1326() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new class_7433(List.copyOf(vertices));
    }

    /** Stand-in for BufferBuilder.BuiltBuffer: the vertices' colours. */
    public static final class class_7433 {
        public final List<int[]> vertices;

        class_7433(List<int[]> vertices) {
            this.vertices = vertices;
        }
    }
}
