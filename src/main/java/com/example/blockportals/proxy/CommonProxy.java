/*
 * Shared proxy: preInit adds the spawn injector to the event bus; init is empty and is overridden
 * on the client.
 */
package com.example.blockportals.proxy;

import com.example.blockportals.world.spawn.MobSpawnInjector;

import net.minecraftforge.common.MinecraftForge;

public class CommonProxy {
    public void preInit() {
        MinecraftForge.EVENT_BUS.register(new MobSpawnInjector());
    }
    public void init() {}
}
