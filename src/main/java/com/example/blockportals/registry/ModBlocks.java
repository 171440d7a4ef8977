/*
 * Creates and registers the portal block when Forge fires the block registry event, and registers
 * its tile entity class under a mod-scoped id.
 */
package com.example.blockportals.registry;

import com.example.blockportals.Reference;
import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.block.BlockPortal;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = Reference.MODID)
public class ModBlocks {

    /**
     * Stays null until onRegisterBlocks runs; ModItems reads it to build the block's item, so that
     * handler must run first.
     */
    public static Block PORTAL_BLOCK;

    public static void init() {}

    @SubscribeEvent
    public static void onRegisterBlocks(RegistryEvent.Register<Block> event) {
        PORTAL_BLOCK = new BlockPortal()
                .setRegistryName(Reference.MODID, "block_portal")
                .func_149663_c("blockportals.block_portal");
        event.getRegistry().register(PORTAL_BLOCK);

        // The id "block_portal_te" is the name saved with each portal tile entity, so renaming it
        // would detach portals already saved in a world.
        GameRegistry.registerTileEntity(TileEntityBlockPortal.class, new ResourceLocation(Reference.MODID, "block_portal_te"));
    }
}
