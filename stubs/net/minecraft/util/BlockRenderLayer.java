// Stand-in for the game's BlockRenderLayer: a block's render layer.
package net.minecraft.util;

public enum BlockRenderLayer { SOLID, TRANSLUCENT }
