/*
 * Maps recipe keys to dimension ids drawn from a fixed pool and turns each recipe into blocks for
 * generation. bootstrapDimensionPool gives every pool id a DimensionType once. load then copies
 * the current world's saved mapping into the static maps, and getOrCreate hands out the lowest
 * unused id and writes it back through the saved data. Lookups by dimension fall back to
 * "minecraft:stone" and to the overworld type when nothing is known, so callers get a value rather
 * than null.
 */
package com.example.blockportals.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLLog;

/** Fixed dimension pool 7..70: recipeKey(MaterialItem) <-> an actual dim id. */
public final class ModDimensions {

    /** Inclusive min/max for our dimension pool. */
    public static final int DIM_MIN = 7;
    /**
     * The pool spans 64 ids, 7 through 70; getOrCreate returns 0 once all of them are taken.
     */
    public static final int DIM_MAX = 70;

    /**
     * In-memory copies of the saved mapping, rebuilt by load; getOrCreate keeps them and data in
     * step.
     */
    private static final Map<String, Integer> RECIPE_TO_DIM = new HashMap<>();
    private static final Map<Integer, String> DIM_TO_RECIPE = new HashMap<>();
    private static final Map<Integer, DimensionType> DIM_TO_TYPE = new HashMap<>();
    /**
     * The current world's saved record; while it is null, new assignments live only in memory.
     */
    private static BlockPortalDimData data;
    private static boolean loaded = false;
    private static boolean poolBootstrapped = false;

    private ModDimensions() {}

    /** Registers every dimension of the pool once, reusing ids that are already registered. */
    public static void bootstrapDimensionPool() {
        if (poolBootstrapped) return;
        // Ids already registered keep their existing type, read back from DimensionManager, so
        // they are not registered again; only free ids get a new type backed by
        // WorldProviderBlock.
        for (int id = DIM_MIN; id <= DIM_MAX; id++) {
            if (DimensionManager.isDimensionRegistered(id)) {
                DimensionType t = DimensionManager.getProviderType(id);
                if (t != null) DIM_TO_TYPE.put(id, t);
            } else {
                @SuppressWarnings("deprecation")
                DimensionType type = DimensionType.register(
                        "blockpool_" + id,
                        "_bp" + id,
                        id,
                        WorldProviderBlock.class,
                        false);
                DimensionManager.registerDimension(id, type);
                DIM_TO_TYPE.put(id, type);
            }
        }
        poolBootstrapped = true;
        FMLLog.log.info("[BlockPortals] Dimension pool registered: {}..{}", DIM_MIN, DIM_MAX);
    }

    /** Load mapping from overworld storage. Call this once after overworld is loaded. */
    public static void load(WorldServer overworld) {
        if (overworld == null) return;
        MapStorage storage = overworld.getPerWorldStorage();
        // Looks up this world's record by its data name; a null result means none has been stored
        // yet.
        BlockPortalDimData d = (BlockPortalDimData) storage.func_75742_a(BlockPortalDimData.class, BlockPortalDimData.DATA_NAME);
        // Guarded by the world's own data, so a second world loaded in the same process reads its
        // own mapping.
        if (loaded && d == data) return;
        if (d == null) {
            d = new BlockPortalDimData(BlockPortalDimData.DATA_NAME);
            // A fresh record is attached to storage and marked changed so it is saved even before
            // any mapping is added.
            storage.func_75745_a(BlockPortalDimData.DATA_NAME, d);
            d.func_76185_a();
        }
        data = d;
        // Cleared before copying so mappings from a previously loaded world do not carry over into
        // this one.
        RECIPE_TO_DIM.clear();
        DIM_TO_RECIPE.clear();
        RECIPE_TO_DIM.putAll(d.getRecipeToDim());
        DIM_TO_RECIPE.putAll(d.getDimToRecipe());
        loaded = true;
        FMLLog.log.info("[BlockPortals] Loaded {} recipe mappings from world.", DIM_TO_RECIPE.size());
    }

    /** Get or create dim id for a recipeKey, assign from fixed pool when new. */
    public static int getOrCreate(String recipeKey) {
        // Blank keys share the slot of "minecraft:stone", matching the fallback in
        // getRecipeForDim.
        if (recipeKey == null || recipeKey.trim().isEmpty()) recipeKey = "minecraft:stone";
        Integer existing = RECIPE_TO_DIM.get(recipeKey);
        if (existing != null) return existing;

        int dimId = findFreeFromPool();
        // Example: with ids 7 to 70 all assigned, findFreeFromPool gives -1 and the key is not
        // recorded, so a later call tries the pool again.
        if (dimId == -1) {
            FMLLog.log.warn("[BlockPortals] Dimension pool is full ({}..{}). Fallback to overworld.", DIM_MIN, DIM_MAX);
            return 0;
        }

        RECIPE_TO_DIM.put(recipeKey, dimId);
        DIM_TO_RECIPE.put(dimId, recipeKey);

        // Persists the new pair so the next load restores it.
        if (data != null) data.putRecipeMapping(dimId, recipeKey);

        FMLLog.log.info("[BlockPortals] Assigned dimension {} for recipe {}", dimId, recipeKey);
        return dimId;
    }

    /** Get the recipeKey associated with a dimension id. */
    public static String getRecipeForDim(int dimId) {
        String r = DIM_TO_RECIPE.get(dimId);
        return (r == null || r.isEmpty()) ? "minecraft:stone" : r;
    }

    /**
     * Returns the block palette for generation.
     * - "minecraft:dirt"                 -> [dirt]
     * - "minecraft:dirt*2;minecraft:stone*1;" -> [dirt, dirt, stone]
     */
    public static List<Block> getPaletteForDim(int dimId) {
        String recipe = getRecipeForDim(dimId);
        List<Block> out = new ArrayList<>();
        // A bare id with no separators, such as "minecraft:dirt", yields a one-block palette.
        if (recipe.indexOf(';') < 0 && recipe.indexOf('*') < 0) {
            Block b = Block.func_149684_b(recipe.trim());
            if (b == null) b = Blocks.field_150348_b;
            out.add(b);
            return out;
        }
        // Example: "minecraft:dirt*2;minecraft:stone*1;" splits into two entries, since split
        // drops the trailing empty piece, and produces [dirt, dirt, stone].
        String[] parts = recipe.split(";");
        for (String p : parts) {
            if (p.trim().isEmpty()) continue;
            String[] kv = p.split("\\*");
            String id = kv[0].trim();
            int count = 1;
            // A missing or unparsable count stays 1; an id whose lookup returns null adds
            // Blocks.field_150348_b instead.
            if (kv.length > 1) { try { count = Integer.parseInt(kv[1].trim()); } catch (Exception ignored) {} }
            Block b = Block.func_149684_b(id);
            if (b == null) b = Blocks.field_150348_b;
            // Counts of zero or below still add the block once.
            for (int i = 0; i < Math.max(1, count); i++) out.add(b);
        }
        if (out.isEmpty()) out.add(Blocks.field_150348_b);
        return out;
    }

    /** Choose a "dominant" block (the entry with the highest count) from the recipe palette. */
    public static Block getBlockForDim(int dimId) {
        String recipe = getRecipeForDim(dimId);

        if (recipe == null || recipe.trim().isEmpty()) {
            return Blocks.field_150348_b;
        }

        String bestId = null;
        int bestN = -1;
        String[] parts = recipe.split(";");
        for (String p : parts) {
            if (p == null) continue;
            p = p.trim();
            if (p.isEmpty()) continue;
            String[] kv = p.split("\\*");
            String id = kv[0].trim();
            int count = 1;
            if (kv.length > 1) {
                try { count = Integer.parseInt(kv[1].trim()); } catch (Exception ignored) {}
            }
            // Strict greater-than keeps the first entry on a tie; e.g. "a*2;b*3;c*3" picks b.
            if (count > bestN) {
                bestN = count;
                bestId = id;
            }
        }
        Block b = (bestId == null) ? null : Block.func_149684_b(bestId);
        return (b == null) ? Blocks.field_150348_b : b;
    }

    /** Lookup the DimensionType for a dimension id. */
    public static DimensionType getTypeForDim(int dimId) {
        // Pool ids hit the map filled by bootstrapDimensionPool; other ids go to DimensionManager,
        // and a throw or null there yields the overworld type.
        DimensionType t = DIM_TO_TYPE.get(dimId);
        if (t != null) return t;
        // fallback: query provider type
        DimensionType dm = null;
        try {
            dm = DimensionManager.getProviderType(dimId);
        } catch (Throwable ignored) {}
        return dm != null ? dm : DimensionType.OVERWORLD;
    }

    private static int findFreeFromPool() {
        for (int id = DIM_MIN; id <= DIM_MAX; id++) {
            // Picks the lowest id with no entry in DIM_TO_RECIPE.
            if (!DIM_TO_RECIPE.containsKey(id)) return id;
        }
        return -1;
    }

    /**
     * Inclusive at both ends, matching the loops over the pool.
     */
    public static boolean isInPool(int dim) { return dim >= DIM_MIN && dim <= DIM_MAX; }
}
