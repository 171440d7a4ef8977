// Stand-in for Forge's LivingSpawnEvent.SpecialSpawn: a mob spawning naturally at x, y, z in a world.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingSpawnEvent extends Event {
    private final EntityLiving entity;
    private final World world;
    private final float x, y, z;

    public LivingSpawnEvent(EntityLiving entity, World world, float x, float y, float z) {
        this.entity = entity; this.world = world; this.x = x; this.y = y; this.z = z;
    }

    public EntityLivingBase getEntityLiving() { return entity; }
    public World getWorld() { return world; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getZ() { return z; }

    public static class SpecialSpawn extends LivingSpawnEvent {
        public SpecialSpawn(EntityLiving entity, World world, float x, float y, float z) { super(entity, world, x, y, z); }
    }
}
