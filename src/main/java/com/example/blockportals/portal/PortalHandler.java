/*
 * Turns a frame opening into portal blocks and stamps each portal cell's tile entity with a frame
 * block id and a recipe key. tryCreatePortal depends on PortalFrameChecker to find the opening.
 * The forceCreatePortalAt overloads instead build a fixed 2 by 3 portal plus its frame directly at
 * a given spot. Every path clears the stored link on the tile entities it fills.
 */
package com.example.blockportals.portal;

import com.example.blockportals.registry.ModBlocks;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.block.BlockPortal;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Builds portal interior, stores material id + exact recipe key on TE.
 */
public final class PortalHandler {
    private PortalHandler() {}

    /**
     * Returns false when no opening is found, the frame is empty or pure obsidian, or an interior
     * cell is no longer air or fire; otherwise it fills every interior cell and returns true.
     */
    public static boolean tryCreatePortal(World world, BlockPos ignitePos) {
        PortalFrameChecker.FrameResult result = PortalFrameChecker.findAnySizeFrame(world, ignitePos);
        if (result == null) return false;
        if (result.frameCounts == null || result.frameCounts.isEmpty()) return false;

        // Pure obsidian frames never form a block portal
        if (result.frameCounts.size() == 1 && result.frameCounts.containsKey("minecraft:obsidian")) return false;

        // The most common ring block names the portal's material; stone covers a null or blank
        // result.
        String mainFrameId = pickDominantFrameId(result.frameCounts);
        if (mainFrameId == null || mainFrameId.trim().isEmpty()) mainFrameId = "minecraft:stone";

        // Exact recipe signature:
        // single material => <id>, mixed => <id>*<count>;...
        String recipeKey;
        // Example: a ring of 14 stone gives "minecraft:stone"; 10 stone and 4 dirt gives
        // "minecraft:dirt*4;minecraft:stone*10;".
        if (result.frameCounts.size() == 1) {
            // With a single material, the key is just its id, with no count.
            recipeKey = mainFrameId;
        } else {
            recipeKey = buildRecipeKey(result.frameCounts);
        }

        // validate inside blocks are free
        for (BlockPos p : result.inside) {
            Block b = world.func_180495_p(p).func_177230_c();
            if (b != Blocks.field_150350_a && b != Blocks.field_150480_ab) return false;
        }

        boolean placedAny = false;
        for (BlockPos p : result.inside) {
            // Interior cells are replaced in turn, each portal block aligned with the frame's
            // axis.
            world.func_180501_a(
                    p,
                    ModBlocks.PORTAL_BLOCK.func_176223_P().func_177226_a(BlockPortal.AXIS, result.axis),
                    0x02
            );

            // Tile entity data is written only when the placed block produced a
            // TileEntityBlockPortal.
            if (world.func_175625_s(p) instanceof TileEntityBlockPortal) {
                TileEntityBlockPortal te = (TileEntityBlockPortal) world.func_175625_s(p);
                te.setFrameBlockId(mainFrameId);
                te.setRecipeKey(recipeKey);
                te.clearLink();
                te.func_70296_d();
            }

            placedAny = true;
        }

        return placedAny;
    }

    /**
     * Result of forceCreatePortalAt: standPos is a cell beside the portal, and anyPortalPos is one
     * of its interior cells.
     */
    public static class PortalBuildResult {
        public final BlockPos standPos;
        public final BlockPos anyPortalPos;

        public PortalBuildResult(BlockPos standPos, BlockPos anyPortalPos) {
            this.standPos = standPos;
            this.anyPortalPos = anyPortalPos;
        }
    }

    /**
     * Force build a 2x3 portal with its frame and an explicit recipeKey.
     */
    public static PortalBuildResult forceCreatePortalAt(World world, BlockPos bottomCenter, Block frameBlock, EnumFacing.Axis axis, String recipeKey) {
        // A null frame block becomes stone, and a blank recipe key falls back to that block's id.
        if (frameBlock == null) frameBlock = Blocks.field_150348_b;

        ResourceLocation id = Block.field_149771_c.func_177774_c(frameBlock);
        String blockId = (id == null) ? "minecraft:stone" : id.toString();
        if (recipeKey == null || recipeKey.trim().isEmpty()) recipeKey = blockId; // safe fallback

        int insideW = 2;
        int insideH = 3;

        int dx = (axis == EnumFacing.Axis.X) ? 1 : 0;
        int dz = (axis == EnumFacing.Axis.Z) ? 1 : 0;

        // For example, along X with bottomCenter at (10,64,10), insideMin is (9,65,10). The
        // interior covers x 9..10 and y 65..67, and the frame ring covers x 8..11 and y 64..68, so
        // bottomCenter is the frame block under the second interior column.
        BlockPos insideMin = bottomCenter.func_177982_a(-dx, 1, -dz);

        // Whatever blocks stand in the 4 by 5 area are overwritten, frame and interior alike.
        for (int w = -1; w <= insideW; w++) {
            for (int h = -1; h <= insideH; h++) {
                boolean border = (w == -1 || w == insideW || h == -1 || h == insideH);
                BlockPos p = insideMin.func_177982_a(dx * w, h, dz * w);

                if (border) {
                    world.func_180501_a(p, frameBlock.func_176223_P(), 0x02);
                } else {
                    world.func_180501_a(
                            p,
                            ModBlocks.PORTAL_BLOCK.func_176223_P().func_177226_a(BlockPortal.AXIS, axis),
                            0x02
                    );

                    if (world.func_175625_s(p) instanceof TileEntityBlockPortal) {
                        TileEntityBlockPortal te = (TileEntityBlockPortal) world.func_175625_s(p);
                        te.setFrameBlockId(blockId);
                        te.setRecipeKey(recipeKey);
                        te.clearLink();
                        te.func_70296_d();
                    }
                }
            }
        }

        // The stand position is one block above bottomCenter and two blocks off the portal plane;
        // in the example above it is (10,65,12).
        BlockPos stand = bottomCenter.func_177982_a(axis == EnumFacing.Axis.X ? 0 : 2, 1, axis == EnumFacing.Axis.Z ? 0 : 2);
        return new PortalBuildResult(stand, insideMin);
    }

    // uses the frame block's id as recipe key
    public static PortalBuildResult forceCreatePortalAt(World world, BlockPos bottomCenter, Block frameBlock, EnumFacing.Axis axis) {
        // With a null frame block the key becomes stone's id, and the five-argument version swaps
        // in the stone block itself.
        ResourceLocation id = (frameBlock == null) ? null : Block.field_149771_c.func_177774_c(frameBlock);
        String blockId = (id == null) ? "minecraft:stone" : id.toString();
        return forceCreatePortalAt(world, bottomCenter, frameBlock, axis, blockId);
    }

    /**
     * Returns the key with the highest count. Null keys are skipped and null counts act as 0, so
     * only an empty or all-null map yields null. On a tie, whichever key the map iterates first
     * wins.
     */
    private static String pickDominantFrameId(Map<String, Integer> counts) {
        String best = null;
        int bestN = -1;

        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (e.getKey() == null) continue;
            int n = (e.getValue() == null) ? 0 : e.getValue().intValue();
            if (n > bestN) {
                bestN = n;
                best = e.getKey();
            }
        }

        return best;
    }

    /**
     * A TreeMap orders ids alphabetically, so the same mix of blocks always yields the same string
     * whatever the HashMap's order. Non-positive counts are dropped, and every entry ends with a
     * semicolon.
     */
    private static String buildRecipeKey(Map<String, Integer> counts) {
        // Sort by id for stability
        TreeMap<String, Integer> sorted = new TreeMap<String, Integer>(counts);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : sorted.entrySet()) {
            String k = e.getKey();
            Integer v = e.getValue();
            if (k == null || v == null || v.intValue() <= 0) continue;
            sb.append(k).append("*").append(v.intValue()).append(";");
        }
        return sb.toString();
    }
}
