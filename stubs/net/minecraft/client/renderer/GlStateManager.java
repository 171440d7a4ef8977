// Stand-in for the game's GlStateManager. Drawing is not rebuilt: it keeps the colour last set.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static final float[] color = {1f, 1f, 1f, 1f};

    public static void func_179131_c(float r, float g, float b, float a) {
        color[0] = r; color[1] = g; color[2] = b; color[3] = a;
    }
}
