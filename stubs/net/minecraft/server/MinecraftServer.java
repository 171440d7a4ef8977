// Stand-in for the game's server, the host's part: starting on a save folder makes the overworld
// (dimension 0, posting WorldEvent.Load); stopping writes each world's dirty saved data back.
// Networking and chunk saving are not rebuilt.
package net.minecraft.server;

import java.io.File;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer {
    public static WorldServer start(File saveDir) {
        DimensionManager.saveDir = saveDir;
        if (DimensionManager.getWorld(0) == null) DimensionManager.initDimension(0);
        return DimensionManager.getWorld(0);
    }

    public static void stop() {
        for (WorldServer world : DimensionManager.worlds.values()) world.getPerWorldStorage().saveAllData();
        DimensionManager.worlds.clear();
    }
}
