package net.minecraft;

/** Stand-in for Minecraft's HeldItemRenderer: draws the held item with the light it is given. */
public class class_759 {

    public void renderArmWithItem(class_746 player, class_1799 item, class_4587 matrices, class_4597 buffers, int light) {
        System.out.printf("  hand: %s, light 0x%X%n", item, light);
    }
}
