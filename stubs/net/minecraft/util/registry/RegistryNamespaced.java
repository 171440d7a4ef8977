// Stand-in for the game's RegistryNamespaced: entries by name, and the name of an entry.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> {
    private final Map<K, V> byName = new HashMap<>();
    private final Map<V, K> names = new IdentityHashMap<>();

    public void register(K name, V value) { byName.put(name, value); names.put(value, name); }
    public V func_82594_a(K name) { return byName.get(name); }
    public K func_177774_c(V value) { return names.get(value); }
}
