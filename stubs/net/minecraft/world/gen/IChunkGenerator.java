// Stand-in for the game's IChunkGenerator: makes and populates a world's chunks; structures and
// spawn lists default to none.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;

public interface IChunkGenerator {
    Chunk func_185932_a(int x, int z);

    /**
     * The bodies here do nothing, while the game's interface leaves these methods abstract for
     * each generator.
     */
    default void func_185931_b(int x, int z) {}
    default boolean func_185933_a(Chunk chunk, int x, int z) { return false; }
    default List<Biome.SpawnListEntry> func_177458_a(EnumCreatureType type, BlockPos pos) { return new ArrayList<>(); }
    default BlockPos func_180513_a(World world, String name, BlockPos pos, boolean findUnexplored) { return null; }
    default void func_180514_a(Chunk chunk, int x, int z) {}
    default boolean func_193414_a(World world, String name, BlockPos pos) { return false; }
}
