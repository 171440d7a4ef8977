// Stand-in for Forge's ModelLoader: keeps each item's model location by metadata.
package net.minecraftforge.client.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<Object, ModelResourceLocation> MODELS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        MODELS.put(Arrays.asList(item, meta), model);
    }

    /**
     * Forge's ModelLoader has no such lookup; this one reads the stored map.
     */
    public static ModelResourceLocation getModel(Item item, int meta) { return MODELS.get(Arrays.asList(item, meta)); }
}
