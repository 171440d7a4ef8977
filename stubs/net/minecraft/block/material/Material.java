// Stand-in for the game's Material: a block's map colour and whether it is solid ground.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(MapColor.AIR, false), ROCK = new Material(MapColor.STONE, true),
            GROUND = new Material(MapColor.DIRT, true), WOOD = new Material(MapColor.WOOD, true),
            SAND = new Material(MapColor.SAND, true), IRON = new Material(MapColor.STONE, true),
            WATER = new Material(MapColor.WATER, false), FIRE = new Material(MapColor.AIR, false),
            field_151567_E = new Material(MapColor.AIR, false);

    public final MapColor color;
    public final boolean solid;

    public Material(MapColor color, boolean solid) { this.color = color; this.solid = solid; }
}
