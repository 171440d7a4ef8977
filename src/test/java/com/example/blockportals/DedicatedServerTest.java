/*
 * Boots the mod as a dedicated server and checks that the sided proxy is the common class. It then
 * spawns a mob in the first pool dimension and expects it to carry a spawn tag.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import com.example.blockportals.proxy.CommonProxy;
import com.example.blockportals.world.spawn.MobSpawnInjector;

import net.minecraft.entity.EntityLiving;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DedicatedServerTest {
    @Test
    void aDedicatedServerLoadsTheModWithoutClientClassesAndTagsSpawns(@TempDir File save) throws Exception {
        // The side must be set before loading, because the proxy class is chosen at load.
        Loader.SIDE = Side.SERVER;
        Object mod = Loader.loadMod(BlockPortals.class);
        assertEquals(CommonProxy.class.getName(), mod.getClass().getField("proxy").get(null).getClass().getName());

        MinecraftServer.start(save);
        DimensionManager.initDimension(7);
        WorldServer world = DimensionManager.getWorld(7);
        EntityLiving mob = new EntityLiving(world);
        world.spawnNaturally(mob, 0.5f, 200f, 0.5f);
        // Nothing was mapped in this fresh save, yet the test expects dimension 7 to tint with
        // stone.
        assertEquals("minecraft:stone", mob.getEntityData().func_74779_i(MobSpawnInjector.TAG_TINT_BLOCK));
    }
}
