// Stand-in for the game's Blocks: the vanilla blocks the mod names, and a few more to build frames from.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.AIR));
    public static final Block field_150348_b = register("stone", new Block(Material.ROCK));
    public static final Block field_150343_Z = register("obsidian", new Block(Material.ROCK, MapColor.BLACK));
    public static final Block field_150357_h = register("bedrock", new Block(Material.ROCK));
    public static final Block field_150355_j = register("water", new Block(Material.WATER));
    /** Fire stays only on top of solid ground. */
    public static final Block field_150480_ab = register("fire", new Block(Material.FIRE) {
        // Checks only the block below; the game also lets fire stand beside blocks that can burn.
        @Override public boolean func_176196_c(World world, BlockPos pos) {
            return world.func_180495_p(pos.func_177977_b()).func_177230_c().material.solid;
        }
    });

    static {
        register("dirt", new Block(Material.GROUND));
        register("cobblestone", new Block(Material.ROCK));
        register("planks", new Block(Material.WOOD));
        register("sand", new Block(Material.SAND));
        register("gold_block", new Block(Material.IRON, MapColor.GOLD));
    }

    private static Block register(String name, Block block) {
        Block.field_149771_c.register(new ResourceLocation(name), block.setRegistryName("minecraft", name));
        return block;
    }
}
