/*
 * Finds an empty portal opening next to an ignition point and reports its cells, orientation, size
 * and the makeup of its frame. findAnySizeFrame tries the X-axis plane and then the Z-axis plane.
 * For each plane, tryFind settles down to the floor, walks to the negative-side wall, measures
 * width and then height, checks the top row and finally counts the ring blocks. Every failed step
 * returns null, so callers get either a complete result or nothing.
 */
package com.example.blockportals.portal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Detects a rectangular frame whose interior is 2 to 21 wide and 3 to 21 tall.
 * The interior must be air or fire.
 */
public final class PortalFrameChecker {
    private PortalFrameChecker() {}

    /**
     * Holds one detected opening with final fields; the interior positions span insideW by insideH
     * cells in the plane given by axis.
     */
    public static class FrameResult {
        public final Set<BlockPos> inside;
        public final EnumFacing.Axis axis;
        public final int insideW;
        public final int insideH;
        /**
         * Maps each frame block's registry id to the number of ring cells it fills, corners
         * included.
         */
        public final Map<String, Integer> frameCounts;

        public FrameResult(Set<BlockPos> inside, EnumFacing.Axis axis, int insideW, int insideH, Map<String, Integer> frameCounts) {
            this.inside = inside;
            this.axis = axis;
            this.insideW = insideW;
            this.insideH = insideH;
            this.frameCounts = frameCounts;
        }
    }

    /**
     * Finds a frame of any supported size around the ignite position.
     */
    public static FrameResult findAnySizeFrame(World world, BlockPos ignitePos) {
        // X axis first
        FrameResult r = tryFind(world, ignitePos, EnumFacing.Axis.X);
        if (r != null) return r;
        return tryFind(world, ignitePos, EnumFacing.Axis.Z);
    }

    /**
     * Along X the width runs east–west, and along Z it runs north–south; the negative direction
     * locates the starting wall and the positive direction measures the width.
     */
    private static FrameResult tryFind(World world, BlockPos ignitePos, EnumFacing.Axis axis) {
        EnumFacing dirWPos = (axis == EnumFacing.Axis.X) ? EnumFacing.EAST : EnumFacing.SOUTH;
        EnumFacing dirWNeg = (axis == EnumFacing.Axis.X) ? EnumFacing.WEST : EnumFacing.NORTH;

        // climb down from ignite pos to bottom-most interior block
        BlockPos base = ignitePos;
        // This drops at most 21 cells while the block below is air or fire, so base ends on the
        // lowest empty cell above a solid block, or 21 cells down in a deep hole.
        for (int i = 0; i < 21; i++) {
            BlockPos down = base.func_177977_b();
            Block db = world.func_180495_p(down).func_177230_c();
            if (db == Blocks.field_150350_a || db == Blocks.field_150480_ab) {
                base = down;
            } else break;
        }

        // move left (negative W) until we hit frame (any block other than air or fire)
        int left = distanceUntilFrame(world, base, dirWNeg);
        // -1 means the base cell itself is solid or no wall lies within 22 cells.
        if (left < 0) return null;
        BlockPos insideMin = base.func_177967_a(dirWNeg, left);

        int insideW = measureWidth(world, insideMin, dirWPos);
        // A width outside 2..21, including -1 for a missing floor or right wall, rejects this
        // axis.
        if (insideW < 2 || insideW > 21) return null;

        int insideH = measureHeight(world, insideMin, dirWPos, insideW);
        if (insideH < 3 || insideH > 21) return null;

        // measureHeight stops at the first partly solid row, so the whole top row, both corners
        // included, must be solid here.
        if (!checkTop(world, insideMin, dirWPos, insideW, insideH)) return null;

        Set<BlockPos> inside = new HashSet<BlockPos>();
        for (int w = 0; w < insideW; w++) {
            for (int h = 0; h < insideH; h++) {
                inside.add(insideMin.func_177967_a(dirWPos, w).func_177981_b(h));
            }
        }

        Map<String, Integer> frameCounts = collectFrameComposition(world, insideMin, dirWPos, insideW, insideH);
        if (frameCounts.isEmpty()) return null;

        return new FrameResult(inside, axis, insideW, insideH, frameCounts);
    }

    /**
     * Counts empty cells from base toward dirNeg and returns the offset of the last empty cell
     * before a solid one. For example, empty cells at offsets 0 and 1 with a solid block at 2 give
     * 1. A solid base, or 22 empty cells in a row, gives -1.
     */
    private static int distanceUntilFrame(World world, BlockPos base, EnumFacing dirNeg) {
        for (int dist = 0; dist <= 21; dist++) {
            BlockPos check = base.func_177967_a(dirNeg, dist);
            Block cb = world.func_180495_p(check).func_177230_c();
            if (cb != Blocks.field_150350_a && cb != Blocks.field_150480_ab) return -1;

            BlockPos frameCandidate = check.func_177972_a(dirNeg);
            Block fb = world.func_180495_p(frameCandidate).func_177230_c();
            if (fb != Blocks.field_150350_a && fb != Blocks.field_150480_ab) {
                return dist;
            }
        }
        return -1;
    }

    /**
     * Counts empty cells from insideMin toward dirWPos until it reaches a solid one, which is the
     * right wall. Each counted cell must stand on a solid block, or -1 is returned. For example,
     * two empty cells over a floor followed by stone give 2. If all 22 cells are empty, the result
     * is 22 when the next cell is solid, and the caller then rejects it.
     */
    private static int measureWidth(World world, BlockPos insideMin, EnumFacing dirWPos) {
        int w;
        for (w = 0; w <= 21; w++) {
            BlockPos p = insideMin.func_177967_a(dirWPos, w);
            Block pb = world.func_180495_p(p).func_177230_c();
            if (pb != Blocks.field_150350_a && pb != Blocks.field_150480_ab) break;

            Block under = world.func_180495_p(p.func_177977_b()).func_177230_c();
            if (under == Blocks.field_150350_a || under == Blocks.field_150480_ab) return -1;
        }

        Block rightFrame = world.func_180495_p(insideMin.func_177967_a(dirWPos, w)).func_177230_c();
        if (rightFrame == Blocks.field_150350_a || rightFrame == Blocks.field_150480_ab) return -1;

        return w;
    }

    /**
     * Scans rows upward and returns the index of the first row holding any solid cell across the
     * width; that row is treated as the top. Every row below it needs solid blocks in both wall
     * columns, or -1 is returned. For example, empty rows 0 to 2 with walls and a partly solid row
     * 3 give 3; 22 open rows give -1.
     */
    private static int measureHeight(World world, BlockPos insideMin, EnumFacing dirWPos, int insideW) {
        int h;
        for (h = 0; h <= 21; h++) {
            for (int w = 0; w < insideW; w++) {
                BlockPos p = insideMin.func_177967_a(dirWPos, w).func_177981_b(h);
                Block pb = world.func_180495_p(p).func_177230_c();
                if (pb != Blocks.field_150350_a && pb != Blocks.field_150480_ab) return h;
            }

            Block left = world.func_180495_p(insideMin.func_177967_a(dirWPos, -1).func_177981_b(h)).func_177230_c();
            Block right = world.func_180495_p(insideMin.func_177967_a(dirWPos, insideW).func_177981_b(h)).func_177230_c();

            if (left == Blocks.field_150350_a || left == Blocks.field_150480_ab) return -1;
            if (right == Blocks.field_150350_a || right == Blocks.field_150480_ab) return -1;
        }
        return -1;
    }

    /**
     * The row at insideH must be solid from the left wall column through the right wall column.
     */
    private static boolean checkTop(World world, BlockPos insideMin, EnumFacing dirWPos, int insideW, int insideH) {
        for (int w = -1; w <= insideW; w++) {
            BlockPos p = insideMin.func_177967_a(dirWPos, w).func_177981_b(insideH);
            Block b = world.func_180495_p(p).func_177230_c();
            if (b == Blocks.field_150350_a || b == Blocks.field_150480_ab) return false;
        }
        return true;
    }

    /**
     * Visits the ring one cell outside the interior, including its four corners, so a 2 by 3
     * opening has 14 ring cells. Empty cells and blocks with no registry name are left uncounted.
     * The bottom corners are checked nowhere else, so they may be empty.
     */
    private static Map<String, Integer> collectFrameComposition(World world, BlockPos insideMin, EnumFacing dirWPos, int insideW, int insideH) {
        Map<String, Integer> counts = new HashMap<String, Integer>();

        for (int w = -1; w <= insideW; w++) {
            for (int h = -1; h <= insideH; h++) {
                boolean border = (w == -1 || w == insideW || h == -1 || h == insideH);
                if (!border) continue;

                BlockPos p = insideMin.func_177967_a(dirWPos, w).func_177981_b(h);
                IBlockState st = world.func_180495_p(p);
                Block b = st.func_177230_c();

                if (b == Blocks.field_150350_a || b == Blocks.field_150480_ab) continue;

                ResourceLocation rl = Block.field_149771_c.func_177774_c(b);
                if (rl == null) continue;

                String id = rl.toString();
                counts.put(id, counts.getOrDefault(id, 0) + 1);
            }
        }

        return counts;
    }
}
