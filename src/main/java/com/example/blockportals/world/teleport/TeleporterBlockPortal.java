/*
 * Moves an arriving entity either to a fixed block position or onto a portal frame built near the
 * world's spawn point. With a forced position the entity is simply placed there; otherwise the
 * nearest suitable surface column is found, one block above it is handed to PortalHandler to build
 * the frame, and the entity lands at the returned stand position. X and Z get 0.5 added so the
 * entity stands in the block's centre.
 */
package com.example.blockportals.world.teleport;

import com.example.blockportals.portal.PortalHandler;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class TeleporterBlockPortal extends Teleporter {
    private final WorldServer world;
    private final Block frameBlock;
    private final EnumFacing.Axis axis;
    /**
     * Null means "build a portal near spawn"; only the second constructor sets it.
     */
    private final BlockPos forcedPos; // optional

    public TeleporterBlockPortal(WorldServer worldIn, Block frameBlock, EnumFacing.Axis axis) {
        super(worldIn);
        this.world = worldIn;
        this.frameBlock = frameBlock;
        this.axis = axis;
        this.forcedPos = null;
    }

    public TeleporterBlockPortal(WorldServer worldIn, BlockPos forcedPos) {
        super(worldIn);
        this.world = worldIn;
        this.frameBlock = Blocks.field_150343_Z; // obsidian
        this.axis = EnumFacing.Axis.Z;
        this.forcedPos = forcedPos;
    }

    @Override
    public void func_180266_a(Entity entity, float rotationYaw) {
        if (forcedPos != null) {
            entity.func_70634_a(forcedPos.func_177958_n() + 0.5, forcedPos.func_177956_o(), forcedPos.func_177952_p() + 0.5);
            return;
        }
        // Find a surface spot near the world spawn
        BlockPos base = world.func_175694_M();
        BlockPos surface = findSurfaceNear(base);

        // Place the frame using the handler helper (force creates)
        BlockPos portalBottomCenter = new BlockPos(surface.func_177958_n(), surface.func_177956_o() + 1, surface.func_177952_p());
        PortalHandler.PortalBuildResult built = PortalHandler.forceCreatePortalAt(world, portalBottomCenter, frameBlock, axis);

        // move to standPos
        BlockPos standPos = built.standPos;
        entity.func_70634_a(standPos.func_177958_n() + 0.5, standPos.func_177956_o(), standPos.func_177952_p() + 0.5);
    }

    private BlockPos findSurfaceNear(BlockPos start) {
        // Each radius scans its full square, so inner columns are checked again. r = 0 tests the
        // start column alone, and r = 1 tries nine columns from (-1,-1) to (1,1).
        for (int r = 0; r <= 8; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = new BlockPos(start.func_177958_n() + dx, start.func_177956_o(), start.func_177952_p() + dz);
                    BlockPos top = world.func_175672_r(p); // highest block
                    // Bounds are exclusive, so a top block at y 5 or 245 is skipped.
                    if (top.func_177956_o() > 5 && top.func_177956_o() < 245) return top;
                }
            }
        }
        // If no column within radius 8 qualifies, the start column's top is returned without the
        // height check.
        return world.func_175672_r(start);
    }
}
