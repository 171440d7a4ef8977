package com.example.blockportals.world.spawn;

import com.example.blockportals.world.ModDimensions;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.passive.EntitySkeletonHorse;
import net.minecraft.entity.passive.EntityZombieHorse;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Safe mob spawn injector:
 * - No block scanning
 * - Random chance (once per spawn)
 * - Spawns ONE extra random special mob nearby (Giant or Horse variants)
 * - Immediately assigns a palette block tint to the spawning mob (via NBT) so skinning matches area
 */
public class MobSpawnInjector {

    // NBT tag key holding the tint block id
    public static final String TAG_TINT_BLOCK = "bp_tint_block";

    // chance for a special (0..1)
    private static final float SPECIAL_SPAWN_CHANCE = 0.045f; // ~4.5%

    /**
     * One generator shared by the chance roll, the type pick and the position offset, so one spawn
     * event draws several values from it in sequence.
     */
    private final Random rand = new Random();

    @SubscribeEvent
    public void onSpecialSpawn(LivingSpawnEvent.SpecialSpawn e) {
        World world = e.getWorld();
        // Tint tags and extra spawns are only written on the logical server; client-side worlds
        // leave the event untouched.
        if (world == null || world.field_72995_K) return; // server side only
        int dim = world.field_73011_w.getDimension();
        // Dimensions outside the pool get neither a tint nor an extra mob.
        if (!ModDimensions.isInPool(dim)) return;
        if (world.func_175659_aa() == EnumDifficulty.PEACEFUL) return;

        EntityLivingBase entLB = e.getEntityLiving();
        // Only EntityLiving instances can hold the tint tag and act as an anchor, so other living
        // entities are ignored.
        if (entLB == null || !(entLB instanceof EntityLiving)) return;

        EntityLiving spawned = (EntityLiving) entLB;

        // --- always tint spawned vanilla mob so mobs adopt the area palette ---
        ensureTintBlock(world, spawned, dim);

        // --- occasionally spawn an additional special mob nearby (safe; single spawn) ---
        if (rand.nextFloat() > SPECIAL_SPAWN_CHANCE) return;

        // Create a special entity of one of several types (Giant / Horse variants)
        EntityLiving special = createRandomSpecial(world);
        // Defensive only: createRandomSpecial always returns one of its three types.
        if (special == null) return;

        // position near spawn with slight random offset
        double sx = e.getX() + (rand.nextDouble() - 0.5) * 6.0;
        // The Y stays at the event height while X and Z each shift by up to 3 blocks either way,
        // for example 0.9 gives +2.4.
        double sy = e.getY();
        double sz = e.getZ() + (rand.nextDouble() - 0.5) * 6.0;
        special.func_70107_b(sx, sy, sz);

        // Basic safety: the spawn location must be air
        if (!world.func_175623_d(new BlockPos(sx, sy, sz))) return;

        // Give the special a palette tint as well
        ensureTintBlock(world, special, dim);

        // The tint is applied before the entity joins the world, so it already carries the tag
        // when added.
        world.func_72838_d(special);
    }

    private EntityLiving createRandomSpecial(World world) {
        // Each of the three types is picked with probability one third.
        int pick = rand.nextInt(3);
        switch (pick) {
            case 0:
                return new EntityGiantZombie(world);
            case 1:
                return new EntityZombieHorse(world);
            default:
                return new EntitySkeletonHorse(world);
        }
    }

    private void ensureTintBlock(World world, EntityLiving e, int dim) {
        // if already tagged, skip
        NBTTagCompound data = e.getEntityData();
        // An existing tag is kept, so a mob seen twice keeps its first tint.
        if (data.func_74764_b(TAG_TINT_BLOCK)) return;
        String blockId = pickBlockIdForMob(dim, world, e);
        data.func_74778_a(TAG_TINT_BLOCK, blockId);
    }

    private String pickBlockIdForMob(int dim, World world, Entity entity) {
        List<Block> palette = ModDimensions.getPaletteForDim(dim);
        Block b = null;
        if (palette != null && !palette.isEmpty()) {
            // Hashing the entity's UUID gives a stable index, so one mob always maps to the same
            // palette entry. The remainder is taken before Math.abs, so a hash of
            // Integer.MIN_VALUE still gives an index in range.
            int idx = Math.abs(entity.func_110124_au().hashCode() % palette.size());
            b = palette.get(idx);
        }
        // An absent or empty palette falls back to stone.
        if (b == null) b = Blocks.field_150348_b;
        return String.valueOf(Block.field_149771_c.func_177774_c(b)); // registry name of the block
    }
}
