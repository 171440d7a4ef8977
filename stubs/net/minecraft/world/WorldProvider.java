// Stand-in for the game's WorldProvider: a dimension's id, its world, setup, biomes and chunk generator.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.IChunkGenerator;

public abstract class WorldProvider {
    protected World field_76579_a;
    protected BiomeProvider field_76578_c;
    protected boolean field_191067_f;
    private int dimension;

    public final void registerWorld(World world) {
        field_76579_a = world;
        func_76572_b();
    }

    protected void func_76572_b() {
        field_191067_f = true;
        field_76578_c = new BiomeProvider();
    }

    /**
     * Abstract here, while the game's gives the world type's chunk generator by default.
     */
    public abstract IChunkGenerator func_186060_c();
    public abstract DimensionType func_186058_p();
    public boolean func_76567_e() { return true; }
    public boolean func_76569_d() { return true; }

    public int getDimension() { return dimension; }
    public void setDimension(int dimension) { this.dimension = dimension; }
}
