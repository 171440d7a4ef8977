// Stand-in for the game's BiomeProvider: the biome at a position; vanilla biome layout is not rebuilt,
// so the base gives plains everywhere.
package net.minecraft.world.biome;

import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;

public class BiomeProvider {
    public Biome func_180631_a(BlockPos pos) { return Biomes.field_76772_c; }
}
