package net.minecraft;

/** Stand-in for Minecraft's FeatureRendererContext: gives features the model. */
public interface class_3883<T extends class_1309, M extends class_583<T>> {
    M method_4038();
}
