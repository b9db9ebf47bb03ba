package com.dalnorel.client;

/**
 * Nesting depth counter marking that an item / block-entity render is in
 * progress. {@link #rendering()} is true while the depth is positive.
 */
public class ItemRenderState {

    private static int depth = 0;

    /**
     * Calls must pair with pop. Nested renders keep rendering() true until the outermost pop.
     */
    public static void push() { depth++; }

    public static void pop() {
        // Extra pops at zero are ignored so depth never goes negative.
        if (depth > 0) depth--;
    }

    public static boolean rendering() { return depth > 0; }

    /** Safety net: clears any drift in depth (e.g. a skipped {@code pop}). */
    public static void reset() { depth = 0; }
}
