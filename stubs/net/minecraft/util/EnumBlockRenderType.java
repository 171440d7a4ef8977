// Stand-in for the game's EnumBlockRenderType: how a block is drawn.
package net.minecraft.util;

public enum EnumBlockRenderType { MODEL }
