// Stand-in for the game's BlockStateContainer: a block's properties and its states over them.
package net.minecraft.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyEnum;

public class BlockStateContainer {
    private final Block block;
    private final PropertyEnum<?>[] properties;

    public BlockStateContainer(Block block, PropertyEnum<?>... properties) {
        this.block = block;
        this.properties = properties;
    }

    /** The state with each property at its first allowed value. */
    public IBlockState func_177621_b() {
        Map<PropertyEnum<?>, Enum<?>> values = new HashMap<>();
        for (PropertyEnum<?> p : properties) values.put(p, p.allowedValues.get(0));
        return new State(block, values);
    }

    private static final class State implements IBlockState {
        private final Block block;
        private final Map<PropertyEnum<?>, Enum<?>> values;

        State(Block block, Map<PropertyEnum<?>, Enum<?>> values) { this.block = block; this.values = values; }

        @Override public Block func_177230_c() { return block; }

        @Override public <T extends Enum<T>> T func_177229_b(PropertyEnum<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("no property " + property.name);
            @SuppressWarnings("unchecked") T v = (T) values.get(property);
            return v;
        }

        @Override public <T extends Enum<T>> IBlockState func_177226_a(PropertyEnum<T> property, T value) {
            if (!values.containsKey(property) || !property.allowedValues.contains(value)) {
                throw new IllegalArgumentException(property.name + " can't be " + value);
            }
            // Builds a new state on each call, so states here compare by value; the game hands out
            // one shared instance per combination.
            Map<PropertyEnum<?>, Enum<?>> next = new HashMap<>(values);
            next.put(property, value);
            return new State(block, next);
        }

        @Override public boolean equals(Object o) {
            return o instanceof State && ((State) o).block == block && ((State) o).values.equals(values);
        }
        @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    }
}
