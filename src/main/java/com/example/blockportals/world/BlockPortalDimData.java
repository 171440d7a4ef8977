/*
 * Per-world saved record of which pool dimension belongs to which recipe key, held as two maps
 * that putRecipeMapping fills as inverses of each other. Only the dimension-to-recipe map is
 * written out; func_76184_a rebuilds both maps from it.
 */
package com.example.blockportals.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.storage.WorldSavedData;

public class BlockPortalDimData extends WorldSavedData {
    public static final String DATA_NAME = "blockportals_dim_data";
    private final Map<Integer, String> dimToRecipe = new HashMap<>();
    private final Map<String, Integer> recipeToDim = new HashMap<>();

    public BlockPortalDimData() { super(DATA_NAME); }
    public BlockPortalDimData(String name) { super(name); }

    /**
     * Both getters return the live maps, so changes made through them skip func_76185_a.
     */
    public Map<Integer, String> getDimToRecipe() { return dimToRecipe; }
    public Map<String, Integer> getRecipeToDim() { return recipeToDim; }

    public void putRecipeMapping(int dimId, String recipeKey) {
        dimToRecipe.put(dimId, recipeKey);
        recipeToDim.put(recipeKey, dimId);
        this.func_76185_a();
    }

    @Override public void func_76184_a(NBTTagCompound nbt) {
        // Clearing first makes a reload replace the maps rather than merge into them.
        dimToRecipe.clear(); recipeToDim.clear();
        NBTTagCompound map = nbt.func_74775_l("dimToRecipe");
        for (String k : map.func_150296_c()) {
            try {
                // Keys are decimal dimension ids such as "7"; a key that doesn't parse is skipped,
                // as is any entry with an empty recipe.
                int dim = Integer.parseInt(k);
                String recipe = map.func_74779_i(k);
                if (recipe != null && !recipe.isEmpty()) {
                    dimToRecipe.put(dim, recipe);
                    recipeToDim.put(recipe, dim);
                }
            } catch (NumberFormatException ignored) {}
        }
    }

    @Override public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        NBTTagCompound map = new NBTTagCompound();
        for (Map.Entry<Integer, String> e : dimToRecipe.entrySet()) {
            // The integer key is stored as its decimal string, which func_76184_a parses back.
            map.func_74778_a(Integer.toString(e.getKey()), e.getValue());
        }
        nbt.func_74782_a("dimToRecipe", map);
        return nbt;
    }
}
