// Stand-in for the game's Biomes: the plains biome.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    public static final Biome field_76772_c = new Biome(1);
}
