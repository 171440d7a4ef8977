// Stand-in for the game's BlockFaceShape: the shape of a block's face.
package net.minecraft.block.state;

public enum BlockFaceShape { SOLID, UNDEFINED }
