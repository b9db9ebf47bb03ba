package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: an inventory, and messages printed as they arrive. */
public class class_1657 extends class_1309 {

    private final class_1661 inventory = new class_1661();

    public class_1657() {
        super("player");
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
    }
}
