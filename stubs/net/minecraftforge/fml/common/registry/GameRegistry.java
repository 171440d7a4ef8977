// Stand-in for Forge's GameRegistry: tile entity classes by id.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    /**
     * Forge itself registers into TileEntity's registry instead.
     */
    public static final Map<ResourceLocation, Class<? extends TileEntity>> tileEntities = new HashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation id) { tileEntities.put(id, type); }
}
