// Stand-in for the game's Biome: an id and a spawn list (the stand-in lists no mobs).
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EnumCreatureType;

public class Biome {
    private final int id;

    public Biome(int id) { this.id = id; }

    public static int func_185362_a(Biome biome) { return biome.id; }

    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) { return new ArrayList<>(); }

    public static class SpawnListEntry {}
}
