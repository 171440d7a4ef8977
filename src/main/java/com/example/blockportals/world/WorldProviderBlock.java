/*
 * World provider for the pool dimensions: during setup it reads its dimension's recipe and
 * dominant block from ModDimensions and installs a single-biome provider, and it builds a
 * ChunkGeneratorBlock from that recipe. Its DimensionType comes from ModDimensions rather than a
 * fixed value.
 */
package com.example.blockportals.world;

import com.example.blockportals.world.gen.ChunkGeneratorBlock;

import net.minecraft.block.Block;
import net.minecraft.init.Biomes;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.BiomeProviderSingle;
import net.minecraft.world.gen.IChunkGenerator;

/** World provider for block worlds. */
public class WorldProviderBlock extends WorldProvider {

    private Block dominantBlock;
    private String recipeKey;

    @Override
    protected void func_76572_b() {
        super.func_76572_b();
        // Read once at setup, so ModDimensions must already hold this dimension's entry; otherwise
        // the "minecraft:stone" fallback is used.
        recipeKey = ModDimensions.getRecipeForDim(this.getDimension());
        dominantBlock = ModDimensions.getBlockForDim(this.getDimension());

        this.field_191067_f = true;
        this.field_76578_c = new BiomeProviderSingle(Biomes.field_76772_c);
    }

    @Override
    public IChunkGenerator func_186060_c() {
        // Passes the recipe captured at setup, so a later change to the mapping does not reach
        // this generator.
        return new ChunkGeneratorBlock(this.field_76579_a, this.getDimension(), recipeKey);
    }

    @Override public DimensionType func_186058_p() { return ModDimensions.getTypeForDim(getDimension()); }
    @Override public boolean func_76567_e() { return false; }
    @Override public boolean func_76569_d() { return true; }
}
