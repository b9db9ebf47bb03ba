package net.minecraft;

/** Stand-in for Minecraft's ParticleManager: how many particles are alive. */
public class class_702 {

    public int count;

    private void clearParticles() {
        count = 0;
    }
}
