// Stand-in for the game's IBlockAccess: what can be asked of blocks (a World is one).
package net.minecraft.world;

public interface IBlockAccess {}
