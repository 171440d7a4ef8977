/*
 * Creates the portal igniter and an item form of the portal block during the item registry event,
 * keeping the igniter in a static field for model binding.
 */
package com.example.blockportals.registry;

import com.example.blockportals.Reference;
import com.example.blockportals.item.ItemPortalIgniter;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = Reference.MODID)
public class ModItems {

    public static Item PORTAL_IGNITER;

    public static void init() {}

    @SubscribeEvent
    public static void onRegisterItems(RegistryEvent.Register<Item> event) {
        PORTAL_IGNITER = new ItemPortalIgniter();
        event.getRegistry().register(PORTAL_IGNITER);

        // Reuses the block's registry name so the item and block share one id; this needs
        // ModBlocks.PORTAL_BLOCK already set, or it dereferences null.
        event.getRegistry().register(new ItemBlock(ModBlocks.PORTAL_BLOCK)
                .setRegistryName(ModBlocks.PORTAL_BLOCK.getRegistryName()));
    }
}
