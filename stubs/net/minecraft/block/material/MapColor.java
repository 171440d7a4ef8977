// Stand-in for the game's MapColor: the RGB colour a block shows on a map.
package net.minecraft.block.material;

public class MapColor {
    public static final MapColor AIR = new MapColor(0x000000), STONE = new MapColor(0x808080),
            DIRT = new MapColor(0x8B5A2B), WOOD = new MapColor(0xA0782D), SAND = new MapColor(0xE8DCA0),
            GOLD = new MapColor(0xF0D030), BLACK = new MapColor(0x141414), WATER = new MapColor(0x3050FF);

    public final int field_76291_p;

    public MapColor(int rgb) { field_76291_p = rgb; }
}
