package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Stand-in for Minecraft's PostEffectProcessor: reads the chain JSON and each pass's program JSON
 * (shaders/program/&lt;name&gt;.json, a namespaced name in its own namespace), throwing IOException
 * for a missing one; applying it says what ran.
 */
public class class_279 implements AutoCloseable {

    /** Chains applied so far. */
    public static int applied;

    private final class_2960 id;
    private final List<class_283> passes = new ArrayList<>();
    private int width;
    private int height;

    public class_279(class_1060 textures, class_3300 resources, class_276 framebuffer, class_2960 id) throws IOException {
        this.id = id;
        // Only pass names are read; the chain's targets and pass inputs are not.
        for (JsonElement pass : read(resources, id).getAsJsonArray("passes")) {
            class_2960 name = new class_2960(pass.getAsJsonObject().get("name").getAsString());
            class_2960 program = new class_2960(name.namespace, "shaders/program/" + name.path + ".json");
            passes.add(new class_283(new class_280(read(resources, program))));
        }
    }

    private static JsonObject read(class_3300 resources, class_2960 id) throws IOException {
        try (Reader in = new InputStreamReader(resources.open(id), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public void method_1259(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1258(float tickDelta) {
        // Nothing is drawn: the call is counted and each pass's Time uniform printed.
        applied++;
        StringJoiner times = new StringJoiner(", ");
        for (class_283 pass : passes) {
            class_284 time = pass.method_1295().method_1275("Time");
            if (time != null) times.add(String.format("%.3f", time.value));
        }
        System.out.printf("  post chain: %s, %d passes, %dx%d, Time %s%n", id, passes.size(), width, height, times);
    }

    @Override
    public void close() {
        // Closing releases nothing; it only prints.
        System.out.println("post chain closed: " + id);
    }
}
