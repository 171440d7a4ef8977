// Stand-in for the game's Block: material, map colour, states, and the hooks the game calls on a block.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    public static final AxisAlignedBB field_185506_k = null;

    public final Material material;
    private final MapColor mapColor;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    public String unlocalizedName;
    public float lightValue, hardness, resistance;

    public Block(Material material) { this(material, material.color); }

    public Block(Material material, MapColor mapColor) {
        this.material = material;
        this.mapColor = mapColor;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    public static Block func_149684_b(String name) { return field_149771_c.func_82594_a(new ResourceLocation(name)); }

    public IBlockState func_176223_P() { return defaultState; }
    protected final void func_180632_j(IBlockState state) { defaultState = state; }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public IBlockState func_176203_a(int meta) { return defaultState; }
    /**
     * Always 0 here; the game throws for a block whose states have properties.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public Block func_149663_c(String name) { unlocalizedName = name; return this; }
    /**
     * Stores the value as given; the game stores 15 times it as a whole number.
     */
    public Block func_149715_a(float light) { lightValue = light; return this; }
    /**
     * Sets only hardness; the game also raises resistance to at least five times the hardness.
     */
    public Block func_149711_c(float value) { hardness = value; return this; }
    /**
     * Stores the value as given; the game stores three times it.
     */
    public Block func_149752_b(float value) { resistance = value; return this; }

    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) { return mapColor; }
    /** Whether this block may be put at pos: here, where air is. */
    public boolean func_176196_c(World world, BlockPos pos) { return world.func_175623_d(pos); }

    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {}
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {}

    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return new AxisAlignedBB(0, 0, 0, 1, 1, 1); }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
}
