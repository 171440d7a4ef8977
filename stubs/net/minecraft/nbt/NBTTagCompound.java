// Stand-in for the game's NBTTagCompound: named strings, ints, booleans and compounds; missing keys read as empty.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, Object> tags = new HashMap<>();

    public boolean func_74764_b(String key) { return tags.containsKey(key); }
    public Set<String> func_150296_c() { return tags.keySet(); }

    public void func_74778_a(String key, String value) { tags.put(key, value); }
    public void func_74768_a(String key, int value) { tags.put(key, value); }
    public void func_74757_a(String key, boolean value) { tags.put(key, value); }
    public void func_74782_a(String key, NBTTagCompound value) { tags.put(key, value); }

    public String func_74779_i(String key) { return (String) get(key, String.class, ""); }
    /**
     * The game reads any numeric tag as an int; here only a stored Integer counts.
     */
    public int func_74762_e(String key) { return (Integer) get(key, Integer.class, 0); }
    public boolean func_74767_n(String key) { return (Boolean) get(key, Boolean.class, false); }
    public NBTTagCompound func_74775_l(String key) { return (NBTTagCompound) get(key, NBTTagCompound.class, new NBTTagCompound()); }

    private Object get(String key, Class<?> type, Object empty) {
        Object v = tags.get(key);
        return type.isInstance(v) ? v : empty;
    }
}
