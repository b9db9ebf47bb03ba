package net.minecraft;

/** Stand-in for Minecraft's GlUniform: one float value. */
public class class_284 {

    public float value;

    public void method_1251(float value) {
        this.value = value;
    }
}
