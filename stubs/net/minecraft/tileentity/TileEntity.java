// Stand-in for the game's TileEntity: data kept at a block. The stand-in does not save chunks, so
// marking it dirty only records that it changed.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntity {
    public boolean dirty;

    public void func_70296_d() { dirty = true; }
    /**
     * The game also writes the id and position; this stub adds nothing.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) { return compound; }
    public void func_145839_a(NBTTagCompound compound) {}
}
