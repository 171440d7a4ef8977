/*
 * Client-side proxy that, on init, adds a material tint handler to the Forge event bus and,
 * through its static model event subscriber, binds the portal igniter item to its inventory model.
 */
package com.example.blockportals.proxy;

import com.example.blockportals.Reference;
import com.example.blockportals.client.render.MobMaterialTintClient;
import com.example.blockportals.registry.ModItems;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = Reference.MODID, value = Side.CLIENT)
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        // Registered as an instance, so the handler's non-static subscriber methods receive
        // events; this only runs on the client because the whole class is client-only.
        MinecraftForge.EVENT_BUS.register(new MobMaterialTintClient());
    }

    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent e) {
        registerItemModel(ModItems.PORTAL_IGNITER, 0);
    }

    private static void registerItemModel(Item i, int meta) {
        // Skips quietly when the item field is still null or has no registry name, since the model
        // location is built from that name.
        if (i == null || i.getRegistryName() == null) return;
        ModelLoader.setCustomModelResourceLocation(i, meta, new ModelResourceLocation(i.getRegistryName(), "inventory"));
    }
}
