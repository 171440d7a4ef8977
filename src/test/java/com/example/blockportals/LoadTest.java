/*
 * Writes a full recipe mapping into a fresh save's data folder, boots, and checks the
 * registrations, the providers of the pool and the mapping that was read. A second world, started
 * afterwards in the same process, must ignore that mapping and save its own.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import com.example.blockportals.proxy.ClientProxy;
import com.example.blockportals.registry.ModBlocks;
import com.example.blockportals.registry.ModItems;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.BlockPortalDimData;
import com.example.blockportals.world.ModDimensions;
import com.example.blockportals.world.WorldProviderBlock;

import example.RunExample;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.registry.GameRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @Test
    void hostLoadsTheModWhichReadsTheOverworldsMapping(@TempDir File save) throws Exception {
        MapStorage storage = new MapStorage(new File(save, "data"));
        BlockPortalDimData saved = new BlockPortalDimData();
        // Every id from DIM_MIN to DIM_MAX gets a recipe, so the pool is full once it is loaded.
        for (int id = ModDimensions.DIM_MIN; id <= ModDimensions.DIM_MAX; id++) saved.putRecipeMapping(id, "recipe" + id);
        storage.func_75745_a(BlockPortalDimData.DATA_NAME, saved);
        // This is written before boot, because onWorldLoad reads it as the overworld loads.
        storage.saveAllData();

        RunExample.boot(save);

        // RunExample.boot runs on the client side, so the sided proxy is the client one.
        assertTrue(BlockPortals.proxy instanceof ClientProxy);
        assertSame(ModBlocks.PORTAL_BLOCK, Block.func_149684_b("blockportals:block_portal"));
        assertEquals(TileEntityBlockPortal.class, GameRegistry.tileEntities.get(new ResourceLocation("blockportals:block_portal_te")));
        assertSame(ModItems.PORTAL_IGNITER, Item.REGISTRY.func_82594_a(new ResourceLocation("blockportals:portal_igniter")));
        assertSame(ModBlocks.PORTAL_BLOCK, ((ItemBlock) Item.REGISTRY.func_82594_a(new ResourceLocation("blockportals:block_portal"))).block);
        assertEquals("blockportals:portal_igniter#inventory", ModelLoader.getModel(ModItems.PORTAL_IGNITER, 0).toString());
        for (int id = ModDimensions.DIM_MIN; id <= ModDimensions.DIM_MAX; id++) {
            // Every pool id must be registered with a provider that builds a WorldProviderBlock.
            assertTrue(DimensionManager.getProviderType(id).createDimension() instanceof WorldProviderBlock);
        }
        assertEquals("recipe9", ModDimensions.getRecipeForDim(9));

        // The saved mapping fills the pool: a known recipe keeps its id, a new one falls back to 0.
        assertEquals(9, ModDimensions.getOrCreate("recipe9"));
        assertEquals(0, ModDimensions.getOrCreate("minecraft:sand"));

        // A second world started in the same process reads and writes its own mapping.
        MinecraftServer.stop();
        File other = new File(save, "other");
        MinecraftServer.start(other);
        // In the fresh world an unmapped id reads as stone and the first new recipe takes id 7, so
        // nothing from the first world's full mapping carries over.
        assertEquals("minecraft:stone", ModDimensions.getRecipeForDim(9));
        assertEquals(7, ModDimensions.getOrCreate("minecraft:sand"));
        MinecraftServer.stop();
        // Stopping the host saved the mapping under DATA_NAME in the second world's own data
        // folder, and it is read back from there directly.
        BlockPortalDimData read = (BlockPortalDimData) new MapStorage(new File(other, "data")).func_75742_a(BlockPortalDimData.class, BlockPortalDimData.DATA_NAME);
        assertEquals("minecraft:sand", read.getDimToRecipe().get(7));
    }
}
