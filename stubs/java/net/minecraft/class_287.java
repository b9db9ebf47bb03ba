package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's BufferBuilder: keeps each vertex's colour between begin and end. Like
 * Minecraft's, it starts over only once every buffer it built is released; until then each new
 * build is kept after the last.
 */
public final class class_287 {

    private final List<int[]> vertices = new ArrayList<>();
    private int[] color = new int[4];
    private boolean building;
    private int start;
    private int unreleased;

    public class_287(int initialCapacity) {
    }

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        start = vertices.size();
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
        unreleased++;
        return new class_7433(this, List.copyOf(vertices.subList(start, vertices.size())));
    }

    /** Vertices the builder still holds. */
    int held() {
        return vertices.size();
    }

    /** Stand-in for BufferBuilder.BuiltBuffer: the vertices' colours. */
    public static final class class_7433 {
        final class_287 builder;
        public final List<int[]> vertices;

        class_7433(class_287 builder, List<int[]> vertices) {
            this.builder = builder;
            this.vertices = vertices;
        }

        /** Releases the buffer; the builder starts over once none it built is left. */
        public void method_43585() {
            if (builder.unreleased > 0 && --builder.unreleased == 0) builder.vertices.clear();
        }
    }
}
