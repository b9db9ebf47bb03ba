package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1074;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Stand-in Minecraft client's console: makes the client, then runs commands from standard input,
 * one a line, printing what happened.
 */
public final class Main {

    private static final Map<String, class_2960> DIMENSIONS = Map.of("overworld", class_1937.field_25179,
            "the_nether", class_1937.field_25180, "the_end", class_1937.field_25181);

    private Main() {}

    /**
     * Ignores args and reads console commands; Minecraft's Main parses launch options such as the
     * username and game directory, then runs the game window.
     */
    public static void main(String[] args) throws IOException {
        new class_310();
        System.out.println("Stand-in client ready; type commands, quit to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            if (!execute(line)) return;
        }
    }

    /** Runs one command on the current client; false once it quits. */
    public static boolean execute(String line) {
        class_310 mc = class_310.method_1551();
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { }
                case "give" -> {
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(a[1]));
                    if (item == null) System.out.println("unknown item: " + a[1]);
                    else if (mc.field_1724.method_31548().method_7394(new class_1799(item))) System.out.println("gave " + a[1]);
                    else System.out.println("inventory full");
                }
                case "clear" -> {
                    mc.field_1724.method_31548().method_5448();
                    System.out.println("inventory cleared");
                }
                case "press" -> {
                    int code = Integer.parseInt(a[1]);
                    int bound = 0;
                    for (class_304 key : KeyBindingHelper.REGISTERED) {
                        if (key.code == code) {
                            key.press();
                            bound++;
                        }
                    }
                    System.out.println("pressed key " + code + " (" + bound + " binding(s))");
                }
                case "tick" -> {
                    int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < n; i++) mc.method_1574();
                    System.out.println("ticked " + n + ", particles " + mc.field_1713.count);
                }
                case "block" -> {
                    class_2248 block = class_7923.field_41175.method_10223(new class_2960(a[4]));
                    if (block == null) {
                        System.out.println("unknown block: " + a[4]);
                        return true;
                    }
                    class_2338 pos = new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                    mc.field_1687.method_8501(pos, block);
                    System.out.println("block " + a[1] + " " + a[2] + " " + a[3] + " is " + block);
                }
                case "mob" -> {
                    class_1309 mob = new class_1309("mob");
                    for (int i = 4; i < a.length; i++) {
                        switch (a[i]) {
                            case "water" -> mob.touchingWater = true;
                            case "moving" -> mob.velocity = new class_243(0.1, 0, 0);
                            default -> throw new IllegalArgumentException(a[i]);
                        }
                    }
                    spawn(mc, mob, a);
                }
                case "armorstand" -> spawn(mc, new class_1531(), a);
                case "player" -> {
                    move(mc.field_1724, a);
                    System.out.println("moved " + mc.field_1724);
                }
                case "dimension" -> {
                    class_2960 dimension = DIMENSIONS.get(a[1]);
                    if (dimension == null) System.out.println("unknown dimension: " + a[1]);
                    else System.out.println("dimension " + (mc.field_1687.dimension = dimension));
                }
                case "particles" -> {
                    mc.field_1713.count = Integer.parseInt(a[1]);
                    System.out.println("particles " + mc.field_1713.count);
                }
                case "frame" -> {
                    int chains = class_279.applied;
                    System.out.println("frame:");
                    mc.field_1773.renderLevel(1f, System.nanoTime(), new class_4587());
                    if (class_279.applied == chains) System.out.println("  post chain: none");
                    System.out.println("  particles " + mc.field_1713.count);
                }
                case "resize" -> {
                    mc.window.width = Integer.parseInt(a[1]);
                    mc.window.height = Integer.parseInt(a[2]);
                    mc.field_1773.resize(mc.window.width, mc.window.height);
                }
                case "items" -> {
                    class_7923.field_41178.entries.forEach((id, item) -> System.out.printf("item %s \"%s\", stack size %d%n",
                            id, class_1074.method_4662("item." + id.namespace + "." + id.path), item.maxCount));
                    System.out.print("group " + class_7706.field_40202.name + ":");
                    for (class_1792 item : class_7706.field_40202.entries) System.out.print(" " + new class_1799(item));
                    System.out.println();
                }
                case "keys" -> {
                    for (class_304 key : KeyBindingHelper.REGISTERED) {
                        System.out.printf("key %s \"%s\", code %d, category %s \"%s\"%n", key.translationKey,
                                class_1074.method_4662(key.translationKey), key.code, key.category,
                                class_1074.method_4662(key.category));
                    }
                }
                case "quit" -> {
                    mc.field_1773.close();
                    return false;
                }
                default -> System.out.println("unknown command: " + a[0]);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println("bad arguments: " + line);
        }
        return true;
    }

    private static void spawn(class_310 mc, class_1309 entity, String[] a) {
        move(entity, a);
        mc.field_1687.spawn(entity);
        System.out.println("spawned " + entity);
    }

    private static void move(class_1309 entity, String[] a) {
        entity.x = Double.parseDouble(a[1]);
        entity.y = Double.parseDouble(a[2]);
        entity.z = Double.parseDouble(a[3]);
    }
}
