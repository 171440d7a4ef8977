/*
 * Checks four rules of the mod's world classes, each in its own test that builds objects directly
 * against the stubbed vanilla block registry. The rules are how ModDimensions turns a recipe key
 * into a weighted block palette and a dominant block, and that BlockPortalDimData reads back its
 * own NBT but drops malformed entries. They also cover TileEntityBlockPortal round-tripping its
 * fields and loading unset from an empty compound, and its effective recipe key falling back to
 * the frame block.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.example.blockportals.tile.TileEntityBlockPortal;
import com.example.blockportals.world.BlockPortalDimData;
import com.example.blockportals.world.ModDimensions;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.Test;

class WorldRulesTest {
    // The vanilla blocks are registered when Blocks is first used.
    static { Blocks.field_150348_b.getClass(); }

    /**
     * Looks the block up in the block registry and gives its name as text, such as
     * "minecraft:dirt", so palettes can be compared as strings.
     */
    static String id(Block b) { return Block.field_149771_c.func_177774_c(b).toString(); }

    @Test
    void recipeKeysGiveWeightedPalettesAndADominantBlock() {
        // Each row is a recipe key, the palette it must give in order, and its dominant block. A
        // count repeats an id ("dirt*2" gives dirt twice), a count of 0 or text such as "x" still
        // gives one copy, an unknown id becomes stone with its count kept, and a tie goes to the
        // entry listed first.
        String[][] cases = {
                {"minecraft:dirt", "minecraft:dirt", "minecraft:dirt"},
                {"minecraft:dirt*2;minecraft:stone*1;", "minecraft:dirt,minecraft:dirt,minecraft:stone", "minecraft:dirt"},
                {"minecraft:dirt*x;minecraft:stone*2;", "minecraft:dirt,minecraft:stone,minecraft:stone", "minecraft:stone"},
                {"minecraft:sand*0;", "minecraft:sand", "minecraft:sand"},
                {"mod:unknown*2;minecraft:dirt*1;", "minecraft:stone,minecraft:stone,minecraft:dirt", "minecraft:stone"},
                {"minecraft:sand*2;minecraft:dirt*2;", "minecraft:sand,minecraft:sand,minecraft:dirt,minecraft:dirt", "minecraft:sand"},
        };
        for (String[] c : cases) {
            int dim = ModDimensions.getOrCreate(c[0]);
            List<String> palette = new ArrayList<>();
            for (Block b : ModDimensions.getPaletteForDim(dim)) palette.add(id(b));
            // The recipe key is passed as the message so a failure names the row.
            assertEquals(c[1], String.join(",", palette), c[0]);
            assertEquals(c[2], id(ModDimensions.getBlockForDim(dim)), c[0]);
        }
        // DIM_MAX is expected to give stone.
        assertEquals("minecraft:stone", id(ModDimensions.getBlockForDim(ModDimensions.DIM_MAX)));
    }

    @Test
    void dimensionDataReadsBackWhatItWroteButNotBadEntries() {
        BlockPortalDimData data = new BlockPortalDimData();
        data.putRecipeMapping(7, "minecraft:stone");
        data.putRecipeMapping(8, "minecraft:dirt*1;");
        NBTTagCompound nbt = data.func_189551_b(new NBTTagCompound());
        // Two bad entries are added by hand after writing, a key that is not a number and an empty
        // recipe; the read must drop both.
        nbt.func_74775_l("dimToRecipe").func_74778_a("x", "minecraft:sand");
        nbt.func_74775_l("dimToRecipe").func_74778_a("9", "");

        BlockPortalDimData read = new BlockPortalDimData();
        // This entry must be gone after reading, so reading replaces the maps rather than adding
        // to them.
        read.putRecipeMapping(20, "earlier");
        read.func_76184_a(nbt);
        Map<Integer, String> expected = new HashMap<>();
        expected.put(7, "minecraft:stone");
        expected.put(8, "minecraft:dirt*1;");
        assertEquals(expected, read.getDimToRecipe());
        // The reverse map is rebuilt as well, with one entry per kept dimension.
        assertEquals(2, read.getRecipeToDim().size());
        assertEquals(8, (int) read.getRecipeToDim().get("minecraft:dirt*1;"));
    }

    @Test
    void portalTileEntityReadsBackWhatItWroteAndOlderSavesLoadUnset() {
        TileEntityBlockPortal te = new TileEntityBlockPortal();
        te.setFrameBlockId("minecraft:dirt");
        te.setRecipeKey("minecraft:dirt");
        te.setOrigin(0, 1, 2, 3);
        te.setLink(7, 4, 5, 6);
        TileEntityBlockPortal read = new TileEntityBlockPortal();
        read.func_145839_a(te.func_189515_b(new NBTTagCompound()));
        assertEquals("minecraft:dirt", read.getFrameBlockId());
        assertEquals("minecraft:dirt", read.getRecipeKey());
        assertTrue(read.isOriginSet() && read.isLinkSet());
        assertEquals("0 1 2 3 7 4 5 6", read.getOriginDim() + " " + read.getOriginX() + " " + read.getOriginY() + " " + read.getOriginZ()
                + " " + read.getLinkDim() + " " + read.getLinkX() + " " + read.getLinkY() + " " + read.getLinkZ());

        // An empty compound stands for a save without these keys: the recipe key becomes empty and
        // origin and link become unset, while the frame id keeps its earlier value.
        read.func_145839_a(new NBTTagCompound());
        assertEquals("minecraft:dirt", read.getFrameBlockId());
        assertEquals("", read.getRecipeKey());
        assertFalse(read.isOriginSet() || read.isLinkSet());
        assertEquals(0, read.getOriginY());
    }

    @Test
    void effectiveRecipeKeyFallsBackToTheFrameBlock() {
        TileEntityBlockPortal te = new TileEntityBlockPortal();
        // With no key set, the effective key is the frame block's id with "*1;" appended, and the
        // default frame is obsidian.
        assertEquals("minecraft:obsidian*1;", te.getEffectiveRecipeKey());
        te.setFrameBlockId("minecraft:dirt");
        // A key of only spaces counts as unset.
        te.setRecipeKey("  ");
        assertEquals("minecraft:dirt*1;", te.getEffectiveRecipeKey());
        te.setRecipeKey("minecraft:dirt*4;minecraft:stone*10;");
        assertEquals("minecraft:dirt*4;minecraft:stone*10;", te.getEffectiveRecipeKey());
        // An empty frame id reads back as obsidian.
        te.setFrameBlockId("");
        assertEquals("minecraft:obsidian", te.getFrameBlockId());
    }
}
