/*
 * Reads English only and takes no format arguments, unlike Minecraft's I18n, which uses the chosen
 * language.
 */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's I18n: English names from assets/&lt;namespace&gt;/lang/en_us.json,
 * the namespace being the second part of a key such as item.dalnorel.thermal_goggles.
 */
public final class class_1074 {

    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private class_1074() {}

    public static String method_4662(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : parts[0];
        JsonObject lang = LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (Reader in = new InputStreamReader(
                    class_3300.classpath("assets/" + ns + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                return new JsonObject();
            }
        });
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }
}
