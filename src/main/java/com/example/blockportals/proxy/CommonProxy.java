package com.example.blockportals.proxy;

import com.example.blockportals.client.render.MobMaterialTintClient;

import net.minecraftforge.common.MinecraftForge;

public class CommonProxy {
    public void preInit() {}
    /**
     * Registers a fresh handler on every call, so calling this more than once subscribes
     * duplicates.
     */
    public void init() {
        MinecraftForge.EVENT_BUS.register(new MobMaterialTintClient());
    }
}
