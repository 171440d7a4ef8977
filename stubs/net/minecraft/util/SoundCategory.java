// Stand-in for the game's SoundCategory: sound categories (the one the mod uses).
package net.minecraft.util;

public enum SoundCategory { BLOCKS }
