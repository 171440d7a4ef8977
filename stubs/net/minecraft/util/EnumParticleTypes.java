// Stand-in for the game's EnumParticleTypes: particle kinds (the one the mod shows).
package net.minecraft.util;

public enum EnumParticleTypes { PORTAL }
