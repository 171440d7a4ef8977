// Stand-in for the game's Chunk: 16x256x16 blocks, their biome ids, and whether it was populated.
// Lighting is not rebuilt.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class Chunk {
    public final int x, z;
    public boolean populated;
    private final IBlockState[] states;
    /**
     * Starts all zero here; the game fills it with -1, meaning not yet set.
     */
    private final byte[] biomes = new byte[256];

    public Chunk(World world, ChunkPrimer primer, int x, int z) {
        this.x = x;
        this.z = z;
        this.states = primer.states;
    }

    public byte[] func_76605_m() { return biomes; }
    public void func_76603_b() {}

    public IBlockState getBlockState(int x, int y, int z) {
        IBlockState s = states[ChunkPrimer.index(x, y, z)];
        return s == null ? Blocks.field_150350_a.func_176223_P() : s;
    }

    public void setBlockState(int x, int y, int z, IBlockState state) { states[ChunkPrimer.index(x, y, z)] = state; }
}
