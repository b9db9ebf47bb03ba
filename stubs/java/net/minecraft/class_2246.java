/*
 * Only these sixteen blocks exist, each just a solid flag; registration happens when the class
 * loads, so bootstrap has an empty body.
 */
package net.minecraft;

/** Stand-in for Minecraft's Blocks: air, stone and the blocks that give heat, with their solidity. */
public final class class_2246 {

    public static final class_2248 field_10124 = register("air", false);
    public static final class_2248 field_10340 = register("stone", true);
    public static final class_2248 field_10164 = register("lava", false);
    public static final class_2248 field_10036 = register("fire", false);
    public static final class_2248 field_22089 = register("soul_fire", false);
    public static final class_2248 field_17350 = register("campfire", false);
    public static final class_2248 field_23860 = register("soul_campfire", false);
    public static final class_2248 field_10092 = register("magma_block", true);
    public static final class_2248 field_10336 = register("torch", false);
    public static final class_2248 field_10099 = register("wall_torch", false);
    public static final class_2248 field_22092 = register("soul_torch", false);
    public static final class_2248 field_22093 = register("soul_wall_torch", false);
    public static final class_2248 field_27098 = register("lava_cauldron", false);
    public static final class_2248 field_10181 = register("furnace", true);
    public static final class_2248 field_16333 = register("smoker", true);
    public static final class_2248 field_16334 = register("blast_furnace", true);

    private class_2246() {}

    /** Registers the blocks, which loading this class does: the client calls it at start. */
    public static void bootstrap() {
    }

    private static class_2248 register(String id, boolean solid) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(solid));
    }
}
