// Stand-in for the game's EnumFacing: the six directions with their unit steps, and the three axes.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public static final EnumFacing[] field_82609_l = values();
    public final int offsetX, offsetY, offsetZ;

    EnumFacing(int x, int y, int z) { offsetX = x; offsetY = y; offsetZ = z; }

    public enum Axis { X, Y, Z }
}
