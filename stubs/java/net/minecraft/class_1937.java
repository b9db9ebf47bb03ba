package net.minecraft;

/** Stand-in for Minecraft's World: only its dimension key. */
public class class_1937 {

    /**
     * Plain identifiers here, not registry keys.
     */
    public static final class_2960 field_25179 = new class_2960("overworld");
    public static final class_2960 field_25180 = new class_2960("the_nether");
    public static final class_2960 field_25181 = new class_2960("the_end");

    public class_2960 dimension = field_25179;

    public class_2960 method_27983() {
        return dimension;
    }
}
