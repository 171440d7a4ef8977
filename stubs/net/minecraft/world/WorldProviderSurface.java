// Stand-in for the game's overworld provider. Vanilla terrain is not rebuilt: the overworld is flat,
// bedrock at y 0 and dirt up to y 63.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.IChunkGenerator;

public class WorldProviderSurface extends WorldProvider {
    @Override public DimensionType func_186058_p() { return DimensionType.OVERWORLD; }

    @Override public IChunkGenerator func_186060_c() {
        return (x, z) -> {
            ChunkPrimer primer = new ChunkPrimer();
            IBlockState dirt = Block.func_149684_b("minecraft:dirt").func_176223_P();
            for (int i = 0; i < 16; i++) for (int k = 0; k < 16; k++) for (int y = 0; y < 64; y++) {
                primer.func_177855_a(i, y, k, y == 0 ? Blocks.field_150357_h.func_176223_P() : dirt);
            }
            return new Chunk(field_76579_a, primer, x, z);
        };
    }
}
