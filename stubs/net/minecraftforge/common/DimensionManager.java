// Stand-in for Forge's DimensionManager: dimension ids with their types, and the server's worlds.
// As Forge's does, initDimension makes a new world on every call (a new provider of its type, then
// WorldEvent.Load), also for a dimension already loaded: the new world takes the live one's place.
package net.minecraftforge.common;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.WorldEvent;

public class DimensionManager {
    /**
     * Starts with the overworld only; Forge also registers the nether (-1) and the end (1).
     */
    private static final Map<Integer, DimensionType> TYPES = new HashMap<>();
    public static final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    public static File saveDir;

    static { registerDimension(0, DimensionType.OVERWORLD); }

    public static boolean isDimensionRegistered(int id) { return TYPES.containsKey(id); }
    public static DimensionType getProviderType(int id) { return TYPES.get(id); }
    public static void registerDimension(int id, DimensionType type) { TYPES.put(id, type); }
    public static WorldServer getWorld(int id) { return worlds.get(id); }

    public static void initDimension(int id) {
        if (!TYPES.containsKey(id)) return;
        WorldProvider provider = TYPES.get(id).createDimension();
        provider.setDimension(id);
        WorldServer world = new WorldServer(provider, saveDir);
        worlds.put(id, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }
}
