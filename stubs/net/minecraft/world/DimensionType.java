// Stand-in for the game's DimensionType: a kind of dimension and the provider class its worlds use.
package net.minecraft.world;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(WorldProviderSurface.class);

    private final Class<? extends WorldProvider> providerClass;

    private DimensionType(Class<? extends WorldProvider> providerClass) { this.providerClass = providerClass; }

    /**
     * Only the provider class is kept here; the other arguments are dropped.
     */
    public static DimensionType register(String name, String suffix, int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        return new DimensionType(provider);
    }

    public WorldProvider createDimension() {
        try {
            return providerClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
