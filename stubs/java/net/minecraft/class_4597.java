package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

/** Stand-in for Minecraft's VertexConsumerProvider. */
public interface class_4597 {

    class_4588 getBuffer(class_1921 layer);

    /** Stand-in for VertexConsumerProvider.Immediate: records each vertex's layer, colour and light. */
    final class class_4598 implements class_4597 {
        private final Map<class_1921, Set<String>> drawn = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            Set<String> vertices = drawn.computeIfAbsent(layer, l -> new LinkedHashSet<>());
            return (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) ->
                    vertices.add(String.format("rgb(%.2f, %.2f, %.2f) light 0x%X", r, g, b, light));
        }

        /** Draws each layer, binding what it names, and says what was drawn. */
        public String method_22993() {
            StringJoiner out = new StringJoiner("; ");
            drawn.forEach((layer, vertices) -> {
                layer.method_23516();
                out.add(layer.name + " " + String.join(", ", vertices));
            });
            return out.toString();
        }
    }
}
