// Stand-in for the game's Items: the vanilla item the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_151033_d = new Item().func_77625_d(1).func_77656_e(64).setRegistryName("minecraft", "flint_and_steel");

    static { Item.REGISTRY.register(new ResourceLocation("flint_and_steel"), field_151033_d); }
}
