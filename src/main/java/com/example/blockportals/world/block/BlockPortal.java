/*
 * Handles a server player touching a portal block and sends them to the dimension mapped from the
 * block's recipe key, or back again. On first use from outside that dimension it asks
 * PortalHandler to build a matching portal at the target world's spawn surface, then walks every
 * connected portal block on both sides and writes the recipe key, link and origin into each
 * TileEntityBlockPortal. Later touches follow the stored link directly. The block state carries
 * only a horizontal AXIS, stored in metadata as 0 for X and 1 for Z, which also orients the
 * client-side particles.
 */
package com.example.blockportals.world.block;

import com.example.blockportals.portal.PortalHandler;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.ModDimensions;
import com.example.blockportals.world.teleport.TeleporterBlockPortal;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * 门户方块（目的地由配方键映射到的目标维度决定）。
 *
 * 传送规则：
 *  - 已有链接：直接按链接传送。
 *  - 不在目标维度：在目标维度出生点地表建一扇门，两侧门户互相链接，然后传送过去。
 *  - 已在目标维度：回到记录的起点（未记录则回主世界出生点）。
 */
public class BlockPortal extends Block implements ITileEntityProvider {
    /**
     * Only X and Z pass isHorizontalAxis, so a portal plane is always vertical; Y is not a legal
     * value.
     */
    public static final PropertyEnum<EnumFacing.Axis> AXIS =
            PropertyEnum.func_177708_a("axis", EnumFacing.Axis.class, BlockPortal::isHorizontalAxis);

    public BlockPortal() {
        super(Material.field_151567_E);
        func_149715_a(0.75F);
        func_149711_c(-1.0F);
        func_149752_b(6000000.0F);
        // The default state faces Z, which func_176203_a also yields for any metadata other than
        // 0.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(AXIS, EnumFacing.Axis.Z));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /**
     * Each portal block gets its own TileEntityBlockPortal, so link and origin data live per block
     * and must be copied to every block of a portal by propagateToConnectedPortalBlocks.
     */
    @Nullable
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityBlockPortal();
    }

    /**
     * Only proceeds for an EntityPlayerMP when field_72995_K is false, then picks one of three
     * routes: a stored link, a first trip into blockDim that builds and links a portal, or a
     * return trip to the recorded origin.
     */
    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        if (world.field_72995_K) return;
        if (!(entity instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) entity;
        // The counter is set to 80 before the tile entity lookup, so every later early return
        // still leaves the player waiting until it drops back to zero.
        if (player.field_71088_bW > 0) return;
        player.field_71088_bW = 80;

        TileEntity teRaw = world.func_175625_s(pos);
        if (!(teRaw instanceof TileEntityBlockPortal)) return;
        TileEntityBlockPortal te = (TileEntityBlockPortal) teRaw;

        EnumFacing.Axis axis = state.func_177229_b(AXIS);

        String recipeKey = te.getEffectiveRecipeKey();
        String blockId = te.getFrameBlockId();
        // A null or blank frame id falls back to "minecraft:stone", which is then passed to
        // PortalHandler to build the frame on the far side.
        if (blockId == null || blockId.trim().isEmpty()) blockId = "minecraft:stone";

        // 1) 已有配对链接：直接按链接传送
        if (te.isLinkSet()) {
            int dim = te.getLinkDim();
            // The target dimension may not be loaded yet; only then is it initialized, so getWorld can
            // return it and a live world is kept, and a null world still aborts without teleporting.
            if (DimensionManager.getWorld(dim) == null) DimensionManager.initDimension(dim);
            WorldServer dstWorld = DimensionManager.getWorld(dim);
            if (dstWorld == null) return;

            BlockPos dst = new BlockPos(te.getLinkX(), te.getLinkY(), te.getLinkZ());
            player.changeDimension(dim, new TeleporterBlockPortal(dstWorld, dst));
            return;
        }

        // 2) 目标维度：按配方键映射
        int blockDim = ModDimensions.getOrCreate(recipeKey);

        // 3) 非目标维度 -> 传到目标维度并建立双向链接
        if (player.field_71093_bK != blockDim) {
            // The return point is computed in the source world before teleporting, so both sides
            // can record it as the origin.
            BlockPos originStand = findStandPosNear(world, pos);

            if (DimensionManager.getWorld(blockDim) == null) DimensionManager.initDimension(blockDim);
            WorldServer targetWorld = DimensionManager.getWorld(blockDim);
            if (targetWorld == null) return;

            // An id that func_149684_b cannot resolve falls back to field_150348_b rather than
            // aborting the build.
            Block frameBlock = Block.func_149684_b(blockId);
            if (frameBlock == null) frameBlock = Blocks.field_150348_b;

            BlockPos bottomCenter = targetWorld.func_175672_r(targetWorld.func_175694_M())
                    .func_177984_a(); // 出生点地表上方一格

            // The result supplies standPos, where players arrive, and anyPortalPos, a seed block
            // for walking the new portal's connected blocks.
            PortalHandler.PortalBuildResult built =
                    PortalHandler.forceCreatePortalAt(targetWorld, bottomCenter, frameBlock, axis, recipeKey);

            // Every source block gets the link, so whichever block a player touches next takes the
            // first route and does not rebuild.
            propagateToConnectedPortalBlocks(world, pos, (p, portalTe) -> {
                portalTe.setRecipeKey(recipeKey);
                portalTe.setLink(blockDim, built.standPos.func_177958_n(), built.standPos.func_177956_o(), built.standPos.func_177952_p());
                portalTe.setOrigin(player.field_71093_bK, originStand.func_177958_n(), originStand.func_177956_o(), originStand.func_177952_p());
            });

            // 目标侧的新门链接回起点
            propagateToConnectedPortalBlocks(targetWorld, built.anyPortalPos, (p, portalTe) -> {
                // The target side links back to originStand, so touching it takes the first route
                // back instead of the third.
                portalTe.setRecipeKey(recipeKey);
                portalTe.setLink(player.field_71093_bK, originStand.func_177958_n(), originStand.func_177956_o(), originStand.func_177952_p());
                portalTe.setOrigin(player.field_71093_bK, originStand.func_177958_n(), originStand.func_177956_o(), originStand.func_177952_p());
            });

            // Both propagations run before changeDimension, so the captured field_71093_bK is
            // still the source dimension value.
            player.changeDimension(blockDim, new TeleporterBlockPortal(targetWorld, built.standPos));
            return;
        }

        // 4) 已在目标维度 -> 回到方块上保存的 origin；未保存则回维度 0 的出生点
        {
            // Without a recorded origin the return trip goes to dimension 0.
            int backDim = te.isOriginSet() ? te.getOriginDim() : 0;

            if (DimensionManager.getWorld(backDim) == null) DimensionManager.initDimension(backDim);
            WorldServer backWorld = DimensionManager.getWorld(backDim);
            if (backWorld == null) return;

            // Without an origin, the destination is derived from backWorld's func_175694_M
            // position shifted by func_177981_b(2).
            BlockPos backPos = te.isOriginSet()
                    ? new BlockPos(te.getOriginX(), te.getOriginY(), te.getOriginZ())
                    : backWorld.func_175694_M().func_177981_b(2);

            player.changeDimension(backDim, new TeleporterBlockPortal(backWorld, backPos));
        }
    }

    /**
     * Callback for propagateToConnectedPortalBlocks, given each portal position together with its
     * tile entity.
     */
    private interface PortalTeConsumer {
        void accept(BlockPos pos, TileEntityBlockPortal te);
    }

    /**
     * Breadth-first walk over the six face neighbours from start, calling the consumer once for
     * each connected block of this type that has a TileEntityBlockPortal.
     */
    private void propagateToConnectedPortalBlocks(World world, BlockPos start, PortalTeConsumer consumer) {
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        HashSet<BlockPos> vis = new HashSet<>();
        q.add(start);

        // 限制搜索规模
        final int LIMIT = 512;

        // The 512 limit counts every visited position, including non-portal neighbours, so a large
        // portal may be only partly updated.
        while (!q.isEmpty() && vis.size() < LIMIT) {
            BlockPos p = q.poll();
            // A position can be queued several times by different neighbours; the set makes it
            // processed only once.
            if (!vis.add(p)) continue;

            // Non-portal positions stop the walk there, so only the portal body is crossed and its
            // frame is not.
            if (world.func_180495_p(p).func_177230_c() != this) continue;
            TileEntity te = world.func_175625_s(p);
            if (te instanceof TileEntityBlockPortal) {
                consumer.accept(p, (TileEntityBlockPortal) te);
            }

            for (EnumFacing f : EnumFacing.field_82609_l) {
                q.add(p.func_177972_a(f));
            }
        }
    }

    /**
     * 门附近的落点：取门位置的最高实心/液体方块（过低时用门本身位置），再偏移 (+2, +1, +2)。
     */
    private BlockPos findStandPosNear(World world, BlockPos portalPos) {
        // If the column top sits below y 5, the portal's own position is used as the base instead.
        BlockPos base = world.func_175672_r(portalPos);
        if (base.func_177956_o() < 5) base = portalPos;
        // For example, portal (10, 64, -4) with column top (10, 70, -4) gives (12, 71, -2).
        return new BlockPos(base.func_177958_n() + 2, base.func_177956_o() + 1, base.func_177952_p() + 2);
    }

    /**
     * Client-only ambience: an occasional sound plus four particles per call.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState stateIn, World worldIn, BlockPos pos, Random rand) {
        // Roughly one call in a hundred plays the sound at the block centre with a pitch between
        // 0.8 and 1.2.
        if (rand.nextInt(100) == 0) {
            worldIn.func_184134_a(pos.func_177958_n() + 0.5D,
                    pos.func_177956_o() + 0.5D,
                    pos.func_177952_p() + 0.5D,
                    SoundEvents.field_187810_eg,
                    SoundCategory.BLOCKS,
                    0.5F,
                    rand.nextFloat() * 0.4F + 0.8F,
                    false);
        }

        // Particles start anywhere in the block cube with velocities up to ±0.25 per axis.
        for (int i = 0; i < 4; ++i) {
            double px = pos.func_177958_n() + rand.nextDouble();
            double py = pos.func_177956_o() + rand.nextDouble();
            double pz = pos.func_177952_p() + rand.nextDouble();
            double vx = (rand.nextDouble() - 0.5D) * 0.5D;
            double vy = (rand.nextDouble() - 0.5D) * 0.5D;
            double vz = (rand.nextDouble() - 0.5D) * 0.5D;

            // On the X axis the z position is pinned within ±0.125 of the centre and z speed to
            // ±0.05, keeping particles in the portal plane; otherwise x is pinned in the same way.
            if (stateIn.func_177229_b(AXIS) == EnumFacing.Axis.X) {
                pz = pos.func_177952_p() + 0.5D + (rand.nextDouble() - 0.5D) * 0.25D;
                vz = (rand.nextDouble() - 0.5D) * 0.1D;
            } else {
                px = pos.func_177958_n() + 0.5D + (rand.nextDouble() - 0.5D) * 0.25D;
                vx = (rand.nextDouble() - 0.5D) * 0.1D;
            }

            worldIn.func_175688_a(EnumParticleTypes.PORTAL, px, py, pz, vx, vy, vz);
        }
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, AXIS);
    }

    /**
     * Metadata 0 gives X and every other value gives Z, matching func_176201_c, which writes 0 for
     * X and 1 for Z, so a state survives a round trip.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        EnumFacing.Axis axis = meta == 0 ? EnumFacing.Axis.X : EnumFacing.Axis.Z;
        return this.func_176223_P().func_177226_a(AXIS, axis);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(AXIS) == EnumFacing.Axis.X ? 0 : 1;
    }

    /**
     * Filter for AXIS values, excluding Y.
     */
    private static boolean isHorizontalAxis(EnumFacing.Axis axis) {
        return axis == EnumFacing.Axis.X || axis == EnumFacing.Axis.Z;
    }
}
