// Stand-in for Forge's RegistryEvent.Register: asks for the entries of one registry's type.
package net.minecraftforge.event;

import java.lang.reflect.Type;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {
    public static class Register<T> extends RegistryEvent<T> {
        private final Class<T> type;
        private final IForgeRegistry<T> registry;

        /**
         * Forge's takes a registry name, and its type comes from the registry.
         */
        public Register(Class<T> type, IForgeRegistry<T> registry) { this.type = type; this.registry = registry; }

        public IForgeRegistry<T> getRegistry() { return registry; }
        @Override public Type getGenericType() { return type; }
    }
}
