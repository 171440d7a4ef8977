// Stand-in for the game's village generator. Villages are not rebuilt: it places nothing.
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.ChunkPrimer;

public class MapGenVillage {
    public void func_186125_a(World world, int x, int z, ChunkPrimer primer) {}
    public boolean func_175794_a(World world, Random rand, ChunkPos pos) { return false; }
    public boolean func_175795_b(BlockPos pos) { return false; }
}
