// Stand-in for the game's EntityZombieHorse: a zombie horse.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombieHorse extends EntityLiving {
    public EntityZombieHorse(World world) { super(world); }
}
