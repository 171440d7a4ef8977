// Stand-in for the game's Teleporter: places an entity that changes dimension. The vanilla nether
// portal search is not rebuilt: the base leaves the entity where it is.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
    public Teleporter(WorldServer world) {}

    public void func_180266_a(Entity entity, float rotationYaw) {}
}
