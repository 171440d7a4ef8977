// Stand-in for the game's MapStorage: a world's saved data, read from "<name>.dat" in its folder
// when first asked for and written back there, when dirty, as the server stops.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final File dir;
    private final Map<String, WorldSavedData> data = new HashMap<>();

    public MapStorage(File dir) { this.dir = dir; }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData d = data.get(name);
        File file = new File(dir, name + ".dat");
        if (d != null || !file.exists()) return d;
        // Reads a Java-serialised compound and throws on failure, while the game reads a
        // compressed NBT file and only logs a failed read.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            d = type.getConstructor(String.class).newInstance(name);
            d.func_76184_a((NBTTagCompound) in.readObject());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + file, e);
        }
        data.put(name, d);
        return d;
    }

    public void func_75745_a(String name, WorldSavedData d) { data.put(name, d); }

    public void saveAllData() {
        for (WorldSavedData d : data.values()) {
            if (!d.dirty) continue;
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, d.mapName + ".dat")))) {
                out.writeObject(d.func_189551_b(new NBTTagCompound()));
            } catch (IOException e) {
                throw new IllegalStateException("can't write " + d.mapName, e);
            }
            d.dirty = false;
        }
    }
}
