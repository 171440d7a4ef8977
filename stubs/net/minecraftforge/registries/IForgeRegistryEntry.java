// Stand-in for Forge's IForgeRegistryEntry: a registry entry and its name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    ResourceLocation getRegistryName();

    class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        public final V setRegistryName(ResourceLocation name) { registryName = name; return (V) this; }
        public final V setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }
        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
