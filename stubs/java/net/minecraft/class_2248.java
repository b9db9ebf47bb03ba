package net.minecraft;

/** Stand-in for Minecraft's Block, which also serves as its own block state. */
public class class_2248 {

    private final boolean solid;

    public class_2248(boolean solid) {
        this.solid = solid;
    }

    public class_2248 method_26204() {
        return this;
    }

    public boolean method_26225() {
        return solid;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
