package net.minecraft;

/** Stand-in for Minecraft's ItemStack: one item, or the empty stack. */
public final class class_1799 {

    /**
     * Empty here is a null item; Minecraft's holds air.
     */
    public static final class_1799 field_8037 = new class_1799(null);

    public final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean method_7960() {
        return item == null;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : String.valueOf(class_7923.field_41178.method_10221(item));
    }
}
