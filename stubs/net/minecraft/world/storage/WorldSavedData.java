// Stand-in for the game's WorldSavedData: named data of a world, written back when marked dirty.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public final String mapName;
    public boolean dirty;

    public WorldSavedData(String name) { mapName = name; }

    public abstract void func_76184_a(NBTTagCompound nbt);
    public abstract NBTTagCompound func_189551_b(NBTTagCompound nbt);

    public void func_76185_a() { dirty = true; }
}
