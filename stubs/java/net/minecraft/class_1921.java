package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's RenderLayer: a name, and the render phases set up when it is drawn. */
public class class_1921 extends class_4668 {

    public class_1921(String name, class_293 format, class_293.class_5596 mode, int bufferSize,
            boolean crumbling, boolean translucent, Runnable setup, Runnable clear) {
        // Only name and setup are kept; the clear action and other arguments are dropped, so
        // nothing is undone after drawing.
        super(name, setup);
    }

    public static class_1921 method_24049(String name, class_293 format, class_293.class_5596 mode, int bufferSize,
            boolean crumbling, boolean translucent, class_4688 phases) {
        return new class_1921(name, format, mode, bufferSize, crumbling, translucent,
                () -> phases.phases.forEach(class_4668::method_23516), () -> {});
    }

    /** Stand-in for RenderLayer.MultiPhaseParameters. */
    public static final class class_4688 {
        private final List<class_4668> phases;

        private class_4688(List<class_4668> phases) {
            this.phases = phases;
        }

        public static class_4689 method_23598() {
            return new class_4689();
        }
    }

    /** Stand-in for the parameters' builder: each setter adds a phase. */
    public static final class class_4689 {
        private final List<class_4668> phases = new ArrayList<>();

        /**
         * Every setter appends, so a repeated kind keeps both phases; Minecraft's keeps the last.
         */
        private class_4689 add(class_4668 phase) {
            phases.add(phase);
            return this;
        }

        public class_4689 method_34578(class_4668 program) {
            return add(program);
        }

        public class_4689 method_34577(class_4668 texture) {
            return add(texture);
        }

        public class_4689 method_23615(class_4668 transparency) {
            return add(transparency);
        }

        public class_4689 method_23603(class_4668 cull) {
            return add(cull);
        }

        public class_4689 method_23608(class_4668 lightmap) {
            return add(lightmap);
        }

        public class_4689 method_23611(class_4668 overlay) {
            return add(overlay);
        }

        public class_4689 method_23607(class_4668 layering) {
            return add(layering);
        }

        public class_4688 method_23617(boolean affectsOutline) {
            return new class_4688(List.copyOf(phases));
        }
    }
}
