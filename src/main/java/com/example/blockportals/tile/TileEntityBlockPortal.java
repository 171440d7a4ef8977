/*
 * Per-portal state: the frame block id, an optional recipe key, an origin position with its
 * dimension, and an optional link target. Each setter updates its fields and then calls
 * func_70296_d. The key strings written in func_189515_b and read in func_145839_a must stay
 * identical. getEffectiveRecipeKey turns the frame block into a recipe when no explicit key is
 * set.
 */
package com.example.blockportals.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityBlockPortal extends TileEntity {
    private String frameBlockId = "minecraft:obsidian";
    private String recipeKey = "";

    private int originDim = 0, originX = 0, originY = 64, originZ = 0;
    private boolean originSet = false;

    private boolean linkSet = false;
    private int linkDim = 0, linkX = 0, linkY = 64, linkZ = 0;

    public String getFrameBlockId() { return frameBlockId; }
    public void setFrameBlockId(String id) {
        // Null or empty input falls back to obsidian, so this setter never stores an empty string,
        // though a whitespace-only id still passes.
        this.frameBlockId = (id == null || id.isEmpty()) ? "minecraft:obsidian" : id;
        func_70296_d();
    }
    public String getRecipeKey() { return recipeKey; }
    public void setRecipeKey(String key) { this.recipeKey = key != null ? key : ""; func_70296_d(); }
    public String getEffectiveRecipeKey() {
        // An explicit non-blank recipe key wins; otherwise the trimmed frame id becomes a
        // one-entry recipe, e.g. the default "minecraft:obsidian" yields "minecraft:obsidian*1;",
        // and a blank frame id yields "minecraft:stone*1;".
        if (recipeKey != null && !recipeKey.trim().isEmpty()) return recipeKey;
        String fb = (frameBlockId == null || frameBlockId.trim().isEmpty()) ? "minecraft:stone" : frameBlockId.trim();
        return fb + "*1;";
    }

    public boolean isOriginSet() { return originSet; }
    public void setOrigin(int dim, int x, int y, int z) {
        this.originDim = dim; this.originX = x; this.originY = y; this.originZ = z; this.originSet = true; func_70296_d();
    }
    public int getOriginDim() { return originDim; }
    public int getOriginX() { return originX; }
    public int getOriginY() { return originY; }
    public int getOriginZ() { return originZ; }

    public boolean isLinkSet() { return linkSet; }
    public int getLinkDim() { return linkDim; }
    public int getLinkX() { return linkX; }
    public int getLinkY() { return linkY; }
    public int getLinkZ() { return linkZ; }
    public void setLink(int dim, int x, int y, int z) {
        this.linkDim = dim; this.linkX = x; this.linkY = y; this.linkZ = z; this.linkSet = true; func_70296_d();
    }
    /**
     * Only the flag is reset; the old link coordinates remain and are still saved.
     */
    public void clearLink() { this.linkSet = false; func_70296_d(); }

    @Override public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74778_a("FrameBlockId", frameBlockId);
        // Null is written as "" so the RecipeKey entry is always present.
        compound.func_74778_a("RecipeKey", recipeKey == null ? "" : recipeKey);
        compound.func_74757_a("OriginSet", originSet);
        compound.func_74768_a("OriginDim", originDim);
        compound.func_74768_a("OriginX", originX);
        compound.func_74768_a("OriginY", originY);
        compound.func_74768_a("OriginZ", originZ);
        compound.func_74757_a("LinkSet", linkSet);
        compound.func_74768_a("LinkDim", linkDim);
        compound.func_74768_a("LinkX", linkX);
        compound.func_74768_a("LinkY", linkY);
        compound.func_74768_a("LinkZ", linkZ);
        return compound;
    }
    @Override public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A missing FrameBlockId keeps the current value, while a missing RecipeKey resets it to
        // "", so a record without it falls back to the frame block through getEffectiveRecipeKey.
        if (compound.func_74764_b("FrameBlockId")) frameBlockId = compound.func_74779_i("FrameBlockId");
        if (compound.func_74764_b("RecipeKey")) recipeKey = compound.func_74779_i("RecipeKey"); else recipeKey = "";
        originSet = compound.func_74767_n("OriginSet");
        originDim = compound.func_74762_e("OriginDim");
        originX = compound.func_74762_e("OriginX");
        originY = compound.func_74762_e("OriginY");
        originZ = compound.func_74762_e("OriginZ");
        linkSet = compound.func_74767_n("LinkSet");
        linkDim = compound.func_74762_e("LinkDim");
        linkX = compound.func_74762_e("LinkX");
        linkY = compound.func_74762_e("LinkY");
        linkZ = compound.func_74762_e("LinkZ");
    }
}
