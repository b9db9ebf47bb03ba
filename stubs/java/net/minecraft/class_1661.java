package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots, 4 armor slots and the offhand. */
public final class class_1661 {

    private final class_1799[] stacks = new class_1799[41];
    public int field_7545 = 0;

    public class_1661() {
        method_5448();
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** Puts the stack in the first empty main slot; false when they are all taken. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack;
                return true;
            }
        }
        return false;
    }

    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_7391() {
        return stacks[field_7545];
    }
}
