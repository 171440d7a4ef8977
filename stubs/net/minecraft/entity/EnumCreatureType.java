// Stand-in for the game's EnumCreatureType: the kinds of natural spawns.
package net.minecraft.entity;

public enum EnumCreatureType { MONSTER, CREATURE, AMBIENT, WATER_CREATURE }
