/*
 * Lights frames that RunExample.buildFrame builds in one shared overworld, either by a player's
 * right click or by calling PortalHandler.tryCreatePortal directly. It checks which frames light,
 * what each portal block and its tile hold, how the igniter wears, and where fire goes when no
 * portal forms. Each frame sits at its own coordinates, so the tests do not disturb one another.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import com.example.blockportals.portal.PortalHandler;
import com.example.blockportals.registry.ModBlocks;
import com.example.blockportals.registry.ModItems;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.block.BlockPortal;

import example.RunExample;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumFacing.Axis;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortalLightingTest {
    static WorldServer world;

    @BeforeAll
    static void boot(@TempDir File save) throws Exception {
        world = RunExample.boot(save);
    }

    static EntityPlayerMP playerWith(Item item) {
        EntityPlayerMP p = new EntityPlayerMP(world);
        p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(item));
        return p;
    }

    /** Clicks the top of the frame's bottom block next to the corner. */
    static void clickInside(EntityPlayerMP p, BlockPos corner, Axis axis) {
        // The top face of the clicked block opens onto the lowest interior cell beside the frame's
        // near side, where the portal or fire appears.
        p.rightClickBlock(corner.func_177967_a(axis == Axis.X ? EnumFacing.EAST : EnumFacing.SOUTH, 1), EnumFacing.UP);
    }

    /**
     * Walks the same (w+2) by (h+2) grid as buildFrame. Interior cells must be portal blocks with
     * the given axis, frame id and recipe key; ring cells must not be portal blocks.
     */
    static void assertPortal(BlockPos corner, Axis axis, int w, int h, String frameId, String key) {
        EnumFacing along = axis == Axis.X ? EnumFacing.EAST : EnumFacing.SOUTH;
        for (int i = 0; i <= w + 1; i++) {
            for (int j = 0; j <= h + 1; j++) {
                BlockPos p = corner.func_177967_a(along, i).func_177981_b(j);
                IBlockState s = world.func_180495_p(p);
                boolean inside = i > 0 && j > 0 && i <= w && j <= h;
                assertEquals(inside, s.func_177230_c() == ModBlocks.PORTAL_BLOCK, p.toString());
                if (!inside) continue;
                assertEquals(axis, s.func_177229_b(BlockPortal.AXIS));
                TileEntityBlockPortal te = (TileEntityBlockPortal) world.func_175625_s(p);
                assertEquals(frameId, te.getFrameBlockId());
                assertEquals(key, te.getRecipeKey());
            }
        }
    }

    static boolean lights(BlockPos corner) {
        // The first interior cell of a frame built along X, so this helper is called only with X
        // frames.
        return PortalHandler.tryCreatePortal(world, corner.func_177982_a(1, 1, 0));
    }

    @Test
    void igniterLightsAFrameAndWearsOnlyOutsideCreative() {
        BlockPos corner = new BlockPos(0, 64, 0);
        RunExample.buildFrame(world, corner, Axis.X, 2, 3, "minecraft:stone");
        EntityPlayerMP player = playerWith(ModItems.PORTAL_IGNITER);
        clickInside(player, corner, Axis.X);
        assertPortal(corner, Axis.X, 2, 3, "minecraft:stone", "minecraft:stone");
        // One lighting in survival costs one point of damage.
        assertEquals(1, player.func_184586_b(EnumHand.MAIN_HAND).getItemDamage());

        BlockPos mixed = new BlockPos(20, 64, 0);
        // A 3 by 4 interior has a ring of 5*6-12 = 18 blocks. Cycling dirt, stone, stone puts dirt
        // at n = 0, 3, ..., 15, which gives the 6 dirt and 12 stone in the key.
        RunExample.buildFrame(world, mixed, Axis.Z, 3, 4, "minecraft:dirt", "minecraft:stone", "minecraft:stone");
        EntityPlayerMP creative = playerWith(ModItems.PORTAL_IGNITER);
        creative.field_71075_bZ.field_75098_d = true;
        clickInside(creative, mixed, Axis.Z);
        // The expected frame id is stone, the block that makes up 12 of the 18.
        assertPortal(mixed, Axis.Z, 3, 4, "minecraft:stone", "minecraft:dirt*6;minecraft:stone*12;");
        assertEquals(0, creative.func_184586_b(EnumHand.MAIN_HAND).getItemDamage());
    }

    @Test
    void flintAndSteelLightsTheSameFrame() {
        BlockPos corner = new BlockPos(0, 64, 20);
        RunExample.buildFrame(world, corner, Axis.X, 2, 3, "minecraft:stone");
        clickInside(playerWith(Items.field_151033_d), corner, Axis.X);
        assertPortal(corner, Axis.X, 2, 3, "minecraft:stone", "minecraft:stone");
    }

    @Test
    void noPortalWithoutAFrameAndFireOnlyWhereItCanStay() {
        BlockPos obsidian = new BlockPos(0, 64, 40);
        RunExample.buildFrame(world, obsidian, Axis.X, 2, 3, "minecraft:obsidian");
        BlockPos gap = new BlockPos(20, 64, 40);
        RunExample.buildFrame(world, gap, Axis.X, 2, 3, "minecraft:stone");
        // Clears the right-hand side block of the middle row, which leaves a hole in the frame.
        world.func_180501_a(gap.func_177982_a(3, 2, 0), Blocks.field_150350_a.func_176223_P(), 2);
        EntityPlayerMP player = playerWith(ModItems.PORTAL_IGNITER);
        for (BlockPos corner : new BlockPos[] {obsidian, gap}) {
            clickInside(player, corner, Axis.X);
            // No portal: the igniter sets fire on the clicked face instead.
            assertSame(Blocks.field_150480_ab, world.func_180495_p(corner.func_177982_a(1, 1, 0)).func_177230_c());
        }

        BlockPos ground = new BlockPos(50, 63, 50);
        player.rightClickBlock(ground, EnumFacing.UP);
        assertSame(Blocks.field_150480_ab, world.func_180495_p(ground.func_177984_a()).func_177230_c());
        BlockPos floating = new BlockPos(50, 120, 60);
        world.func_180501_a(floating, Blocks.field_150348_b.func_176223_P(), 2);
        // A side face of a lone block high in the air gives fire nothing to stay on, so that spot
        // stays air.
        player.rightClickBlock(floating, EnumFacing.NORTH);
        assertTrue(world.func_175623_d(floating.func_177972_a(EnumFacing.NORTH)));
        // Four uses that lit no portal left the igniter undamaged, unlike the one lighting in the
        // first test.
        assertEquals(0, player.func_184586_b(EnumHand.MAIN_HAND).getItemDamage());
    }

    @Test
    void frameSizesAndShapes() {
        int x = 0;
        // Each entry is interior width, height and whether the frame should light. Sizes from 2x3
        // up to 21x21 light; a width of 1, a height of 2, a width of 22 or a height of 22 do not.
        int[][] sizes = {{2, 3, 1}, {21, 21, 1}, {1, 3, 0}, {2, 2, 0}, {22, 3, 0}, {2, 22, 0}};
        for (int[] s : sizes) {
            // Frames stand 40 apart on x, which is more than the widest frame of 24 blocks.
            BlockPos corner = new BlockPos(x += 40, 100, 100);
            RunExample.buildFrame(world, corner, Axis.X, s[0], s[1], "minecraft:cobblestone");
            assertEquals(s[2] == 1, lights(corner), s[0] + "x" + s[1]);
        }
        // A hole in the floor, a hole in the side, a missing top corner, a blocked interior.
        int[][] broken = {{1, 0, 0}, {0, 2, 0}, {3, 4, 0}, {2, 2, 1}};
        for (int[] b : broken) {
            BlockPos corner = new BlockPos(x += 40, 100, 100);
            RunExample.buildFrame(world, corner, Axis.X, 2, 3, "minecraft:cobblestone");
            world.func_180501_a(corner.func_177982_a(b[0], b[1], 0),
                    (b[2] == 1 ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P(), 2);
            assertFalse(lights(corner), b[0] + "," + b[1]);
        }
    }
}
