package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for Minecraft's RenderPhase: a named piece of render state with a setup action. */
public class class_4668 {

    /**
     * Setups here do nothing; Minecraft's change render state.
     */
    protected static final class_4668 field_38344 = new class_4668("entity_program", () -> {});
    protected static final class_4668 field_21370 = new class_4668("translucent_transparency", () -> {});
    protected static final class_4668 field_21345 = new class_4668("no_cull", () -> {});
    protected static final class_4668 field_21383 = new class_4668("lightmap", () -> {});
    protected static final class_4668 field_21385 = new class_4668("overlay", () -> {});
    protected static final class_4668 field_22241 = new class_4668("view_offset_z_layering", () -> {});

    protected final String name;
    private final Runnable setup;

    public class_4668(String name, Runnable setup) {
        this.name = name;
        this.setup = setup;
    }

    public void method_23516() {
        setup.run();
    }

    /** Stand-in for RenderPhase.Texture: binds its texture. */
    public static class class_4683 extends class_4668 {
        /**
         * Ignores blur and mipmap; Minecraft sets texture filtering from them.
         */
        public class_4683(class_2960 id, boolean blur, boolean mipmap) {
            super("texture " + id, () -> RenderSystem.setShaderTexture(0, id));
        }
    }
}
