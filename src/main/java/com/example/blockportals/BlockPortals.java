/*
 * Mod entry point. Pre-init registers the blocks, the items and the dimension pool, then hands
 * over to the sided proxy, and init only hands over to the proxy. A static world-load listener,
 * picked up through the event-bus subscription, feeds the saved dimension mapping into
 * ModDimensions.
 */
package com.example.blockportals;

import com.example.blockportals.proxy.CommonProxy;
import com.example.blockportals.registry.ModBlocks;
import com.example.blockportals.registry.ModItems;
import com.example.blockportals.world.ModDimensions;

import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = Reference.MODID, name = Reference.NAME, version = Reference.VERSION)
@Mod.EventBusSubscriber(modid = Reference.MODID)
public class BlockPortals {

    /**
     * The loader fills this with ClientProxy on the client and CommonProxy on a dedicated server,
     * as the tests check. It must be set before preInit calls it.
     */
    @SidedProxy(clientSide = Reference.CLIENT_PROXY, serverSide = Reference.COMMON_PROXY)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ModBlocks.init();
        ModItems.init();
        ModDimensions.bootstrapDimensionPool();
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
    }

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        // The game sets up every registered dimension right after the overworld, and
        // WorldProviderBlock reads the mapping at its setup, so it is loaded here.
        World world = event.getWorld();
        // Only the server-side overworld starts the load; client worlds and every other dimension
        // pass through.
        if (!world.field_72995_K && world.field_73011_w.getDimension() == 0) ModDimensions.load((WorldServer) world);
    }
}
