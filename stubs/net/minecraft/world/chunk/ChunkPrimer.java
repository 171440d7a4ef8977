// Stand-in for the game's ChunkPrimer: the blocks of a chunk being generated.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;

public class ChunkPrimer {
    final IBlockState[] states = new IBlockState[16 * 256 * 16];

    static int index(int x, int y, int z) { return x << 12 | z << 8 | y; }

    public void func_177855_a(int x, int y, int z, IBlockState state) { states[index(x, y, z)] = state; }
}
