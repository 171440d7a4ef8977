// Stand-in for the game's PropertyEnum: a named block-state property over the enum values a filter allows.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class PropertyEnum<T extends Enum<T>> {
    public final String name;
    public final List<T> allowedValues = new ArrayList<>();

    public static <T extends Enum<T>> PropertyEnum<T> func_177708_a(String name, Class<T> type, Predicate<T> filter) {
        PropertyEnum<T> p = new PropertyEnum<>(name);
        for (T v : type.getEnumConstants()) if (filter.test(v)) p.allowedValues.add(v);
        return p;
    }

    private PropertyEnum(String name) { this.name = name; }
}
