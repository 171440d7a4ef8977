/*
 * Sends players through portals between the overworld and block worlds, checks the terrain those
 * worlds generate, and runs RunExample in child processes on one save to see the dimension mapping
 * persist. The travel test is ordered first because it expects stone to be the shared save's first
 * recipe and so to get id 7. The unordered tests run after it and reuse or add ids.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.example.blockportals.registry.ModBlocks;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.ModDimensions;
import com.example.blockportals.world.gen.ChunkGeneratorBlock;

import example.RunExample;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.DimensionManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TravelTest {
    static WorldServer overworld;

    @BeforeAll
    static void boot(@TempDir File save) throws Exception {
        overworld = RunExample.boot(save);
    }

    static BlockPos link(World world, BlockPos portal) {
        // Reads the destination stored in a portal block's tile, and fails if no destination was
        // set.
        TileEntityBlockPortal te = (TileEntityBlockPortal) world.func_175625_s(portal);
        assertTrue(te.isLinkSet());
        return new BlockPos(te.getLinkX(), te.getLinkY(), te.getLinkZ());
    }

    @Test
    @Order(1)
    void playerTravelsToTheFramesWorldAndBackThroughLinkedPortals() {
        BlockPos corner = new BlockPos(4, 64, 4);
        BlockPos origin = corner.func_177982_a(1, 1, 0);
        EntityPlayerMP player = RunExample.lightAndStepIn(overworld, corner, "minecraft:stone");

        assertEquals(7, player.field_71093_bK);
        WorldServer blockWorld = DimensionManager.getWorld(7);
        assertSame(blockWorld, player.field_70170_p);
        BlockPos landing = player.func_180425_c();
        // The landing is at x 0, z 2, at whatever height the ground has there.
        assertEquals(new BlockPos(0, landing.func_177956_o(), 2), landing);
        assertSame(Blocks.field_150348_b, RunExample.groundUnder(player));
        // The return portal stands beside the landing spot, on the axis of the first, framed in stone.
        BlockPos far = landing.func_177982_a(-1, 0, -2);
        for (int i = 0; i < 2; i++) for (int j = 0; j < 3; j++) {
            assertSame(ModBlocks.PORTAL_BLOCK, blockWorld.func_180495_p(far.func_177982_a(i, j, 0)).func_177230_c());
        }
        assertSame(Blocks.field_150348_b, blockWorld.func_180495_p(far.func_177977_b()).func_177230_c());
        // Its bottom frame row rests on the ground.
        assertSame(Blocks.field_150348_b, blockWorld.func_180495_p(far.func_177982_a(1, -2, 0)).func_177230_c());
        assertEquals(landing, link(overworld, origin));
        BlockPos besideOrigin = link(blockWorld, far);
        // The origin frame spans x 4 to 7 and y 64 to 68, so the return link points one block
        // above its top-right corner and two blocks south.
        assertEquals(new BlockPos(7, 69, 6), besideOrigin);
        assertEquals(0, ((TileEntityBlockPortal) blockWorld.func_175625_s(far)).getLinkDim());

        // A player who just travelled waits 80 ticks in the portal before it takes them.
        RunExample.stepIn(player, far);
        // stepIn already ran one update, so after 1 + 78 = 79 ticks in the portal the player is
        // still in 7, and the 80th tick sends them.
        for (int t = 0; t < 78; t++) player.onUpdate();
        assertEquals(7, player.field_71093_bK);
        player.onUpdate();
        assertEquals(0, player.field_71093_bK);
        assertEquals(besideOrigin, player.func_180425_c());
        // Travel into a loaded dimension keeps its live world.
        assertSame(overworld, player.field_70170_p);

        // 80 ticks spent outside any portal let the wait run out, so the first tick at origin
        // sends the player at once.
        for (int t = 0; t < 80; t++) player.onUpdate();
        RunExample.stepIn(player, origin);
        assertEquals(7, player.field_71093_bK);
        assertEquals(landing, player.func_180425_c());
        assertSame(blockWorld, player.field_70170_p);
        // A second stone frame elsewhere in the overworld leads into the same dimension-7 world.
        assertSame(blockWorld, RunExample.lightAndStepIn(overworld, new BlockPos(4, 64, 100), "minecraft:stone").field_70170_p);

        // An unlinked portal of dimension 7's own recipe, lit inside 7, leads to the overworld spawn.
        EntityPlayerMP inside = RunExample.lightAndStepIn(blockWorld, new BlockPos(40, 150, 40), "minecraft:stone");
        assertEquals(0, inside.field_71093_bK);
        assertEquals(overworld.func_175694_M().func_177981_b(2), inside.func_180425_c());
        assertSame(overworld, inside.field_70170_p);
    }

    /** Counts each palette block of the chunk, checking the layers of every column on the way. */
    static Map<Block, Integer> assertLayers(Chunk chunk, Block... palette) {
        // Walks each column from 255 down to 1. Palette blocks mark the ground and are counted.
        // Water may only lie above the ground and must sit at 48 or under more water, so each body
        // of water tops out at 48. Anything else must be air, and air below the ground is allowed
        // only between 13 and 69.
        Map<Block, Integer> counts = new HashMap<>();
        List<Block> blocks = Arrays.asList(palette);
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) {
            assertSame(Blocks.field_150357_h, chunk.getBlockState(x, 0, z).func_177230_c());
            boolean underground = false;
            for (int y = 255; y > 0; y--) {
                Block b = chunk.getBlockState(x, y, z).func_177230_c();
                if (blocks.contains(b)) {
                    underground = true;
                    counts.merge(b, 1, Integer::sum);
                } else if (b == Blocks.field_150355_j) {
                    assertTrue(!underground && (y == 48 || chunk.getBlockState(x, y + 1, z).func_177230_c() == b), "water at " + y);
                } else {
                    assertSame(Blocks.field_150350_a, b);
                    assertTrue(!underground || (y > 12 && y < 70), "cave at " + y);
                }
            }
        }
        for (byte biome : chunk.func_76605_m()) assertEquals(1, biome);
        return counts;
    }

    static int highest(Chunk chunk) {
        int top = 0;
        // The scan stops at the best height found so far, so each column is only checked above it.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 255; y > top; y--) {
            if (chunk.getBlockState(x, y, z).func_177230_c() != Blocks.field_150350_a) top = y;
        }
        return top;
    }

    @Test
    void blockWorldsAreMadeOfTheFramesBlocks() {
        EntityPlayerMP dirt = RunExample.lightAndStepIn(overworld, new BlockPos(4, 64, 40), "minecraft:dirt");
        Block dirtBlock = Block.func_149684_b("minecraft:dirt");
        assertSame(dirtBlock, RunExample.groundUnder(dirt));
        // A separate generator with the same world, dimension and recipe supplies raw chunks to
        // inspect.
        ChunkGeneratorBlock gen = new ChunkGeneratorBlock(dirt.field_70170_p, dirt.field_71093_bK, "minecraft:dirt");
        Chunk coast = gen.func_185932_a(5, 0);
        Map<Block, Integer> counts = assertLayers(coast, dirtBlock);
        assertTrue(counts.get(dirtBlock) > 0);
        Chunk again = gen.func_185932_a(5, 0);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 256; y++) for (int z = 0; z < 16; z++) {
            assertEquals(coast.getBlockState(x, y, z), again.getBlockState(x, y, z));
        }
        assertTrue(highest(gen.func_185932_a(0, 0)) > 60);
        // Chunk x 160 reaches no higher than 48, the water level, while chunk 0 rises above 60.
        assertEquals(48, highest(gen.func_185932_a(160, 0)));

        // A 2 by 3 frame has 14 ring blocks, and cycling dirt, stone, stone gives 5 dirt and 9
        // stone, so the expected dirt share is 5/14.
        EntityPlayerMP mixed = RunExample.lightAndStepIn(overworld, new BlockPos(4, 64, 70), "minecraft:dirt", "minecraft:stone", "minecraft:stone");
        gen = new ChunkGeneratorBlock(mixed.field_70170_p, mixed.field_71093_bK, ModDimensions.getRecipeForDim(mixed.field_71093_bK));
        counts = assertLayers(gen.func_185932_a(0, 0), dirtBlock, Blocks.field_150348_b);
        double dirtShare = counts.get(dirtBlock) / (double) (counts.get(dirtBlock) + counts.get(Blocks.field_150348_b));
        assertEquals(5 / 14.0, dirtShare, 0.05);
    }

    @Test
    void pondsLeaveTheSeaAlone() {
        int dim = ModDimensions.getOrCreate("minecraft:stone");
        DimensionManager.initDimension(dim);
        WorldServer world = DimensionManager.getWorld(dim);
        ChunkGeneratorBlock gen = new ChunkGeneratorBlock(world, dim, "minecraft:stone");
        // Chunks are loaded through the world up to 111 and 11, but only up to 110 and 10 are
        // compared, one chunk short on each high side.
        for (int cx = 100; cx < 112; cx++) for (int cz = 0; cz < 12; cz++) world.getChunk(cx, cz);
        for (int cx = 100; cx < 111; cx++) for (int cz = 0; cz < 11; cz++) {
            Chunk populated = world.getChunk(cx, cz), raw = gen.func_185932_a(cx, cz);
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) {
                // Wherever the raw chunk has water at 48, population must leave the column from 0
                // to 48 as it was generated.
                if (raw.getBlockState(x, 48, z).func_177230_c() == Blocks.field_150355_j) {
                    for (int y = 0; y <= 48; y++) assertEquals(raw.getBlockState(x, y, z), populated.getBlockState(x, y, z));
                }
            }
        }
    }

    /** Runs the example in a new process on the save folder; returns its printed dimension. */
    static String runExample(File save, String block) throws Exception {
        // The child process runs on the current JVM and class path, with the save folder and one
        // block id as its arguments.
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), RunExample.class.getName(), save.getPath(), block));
        // Merging the error stream into the output means the one reader drains everything, so the
        // child cannot stall on a full, unread stderr pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String dimension = null;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) {
                // Keeps the second word of the example's printed line; the result stays null if no
                // such line appears.
                if (line.startsWith("dimension ")) dimension = line.split(" ")[1];
            }
        }
        assertEquals(0, p.waitFor());
        return dimension;
    }

    @Test
    void theMappingOutlivesARestart(@TempDir File save) throws Exception {
        // Every run is a new process on the same save. Stone keeps 7 and dirt keeps 8 across
        // restarts, and sand, a new recipe, takes 9.
        assertEquals("7", runExample(save, "minecraft:stone"));
        assertEquals("8", runExample(save, "minecraft:dirt"));
        assertEquals("7", runExample(save, "minecraft:stone"));
        assertEquals("8", runExample(save, "minecraft:dirt"));
        assertEquals("9", runExample(save, "minecraft:sand"));
    }
}
