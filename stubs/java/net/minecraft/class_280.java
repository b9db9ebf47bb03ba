package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's JsonEffectShaderProgram: the uniforms its program JSON declares. */
public class class_280 {

    private final Map<String, class_284> uniforms = new HashMap<>();

    public class_280(JsonObject program) {
        if (program.has("uniforms")) {
            for (JsonElement uniform : program.getAsJsonArray("uniforms")) {
                uniforms.put(uniform.getAsJsonObject().get("name").getAsString(), new class_284());
            }
        }
    }

    /** The declared uniform, or null. */
    public class_284 method_1275(String name) {
        return uniforms.get(name);
    }
}
