package net.minecraft;

/** Stand-in for Minecraft's PostEffectPass: its program. */
public class class_283 {

    private final class_280 program;

    public class_283(class_280 program) {
        this.program = program;
    }

    public class_280 method_1295() {
        return program;
    }
}
