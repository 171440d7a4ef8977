/*
 * Checks mob tagging and tinting. Block worlds are opened through ModDimensions.getOrCreate and
 * initDimension, and mobs enter through spawnNaturally; their tag is read back from entity data.
 * Minecraft.drawLiving reports the colour a mob was drawn in, and a display tick over a lit portal
 * records particles and sounds in the world. The four worlds are booted once and shared by every
 * test, so spawns pile up in them.
 */
package com.example.blockportals;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import com.example.blockportals.portal.PortalHandler;
import com.example.blockportals.world.ModDimensions;
import com.example.blockportals.world.spawn.MobSpawnInjector;

import example.RunExample;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.passive.EntitySkeletonHorse;
import net.minecraft.entity.passive.EntityZombieHorse;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumFacing.Axis;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobsTest {
    /**
     * The colour of an untinted mob, and the colour the GL state must return to after any draw.
     */
    static final float[] WHITE = {1f, 1f, 1f, 1f};
    static WorldServer overworld, stoneWorld, dirtWorld, mixedWorld;

    @BeforeAll
    static void boot(@TempDir File save) throws Exception {
        overworld = RunExample.boot(save);
        stoneWorld = blockWorld("minecraft:stone");
        dirtWorld = blockWorld("minecraft:dirt");
        // The key of a frame with 5 dirt and 9 stone blocks, in the format the lighting code
        // writes for mixed frames.
        mixedWorld = blockWorld("minecraft:dirt*5;minecraft:stone*9;");
    }

    static WorldServer blockWorld(String recipeKey) {
        // A new recipe takes the next pool id, and initDimension then creates the world so that
        // getWorld can return it.
        int dim = ModDimensions.getOrCreate(recipeKey);
        DimensionManager.initDimension(dim);
        return DimensionManager.getWorld(dim);
    }

    static EntityLiving spawn(World world, UUID id, String tag) {
        EntityLiving mob = new EntityLiving(world);
        if (id != null) mob.uuid = id;
        // A tag set before spawning shows whether the injector keeps an earlier tag.
        if (tag != null) mob.getEntityData().func_74778_a(MobSpawnInjector.TAG_TINT_BLOCK, tag);
        world.spawnNaturally(mob, 0.5f, 200f, 0.5f);
        return mob;
    }

    /**
     * Reads an empty string when the mob has no tag.
     */
    static String tag(Entity e) { return e.getEntityData().func_74779_i(MobSpawnInjector.TAG_TINT_BLOCK); }

    @Test
    void mobsSpawningInABlockWorldTakeABlockOfItsPaletteByUuid() {
        assertEquals("minecraft:stone", tag(spawn(stoneWorld, null, null)));
        Set<String> seen = new HashSet<>();
        for (long i = 0; i < 50; i++) {
            String t = tag(spawn(mixedWorld, new UUID(i, i * 31), null));
            assertEquals(t, tag(spawn(mixedWorld, new UUID(i, i * 31), null)));
            seen.add(t);
        }
        assertEquals(new HashSet<>(Arrays.asList("minecraft:dirt", "minecraft:stone")), seen);
        // A UUID whose hash is Integer.MIN_VALUE still gets a block of the palette.
        assertTrue(seen.contains(tag(spawn(mixedWorld, new UUID(Long.MIN_VALUE, 0), null))));
    }

    @Test
    void someSpawnsBringATaggedGiantOrHorseNearby() {
        // 400 spawns give the rare extra spawn enough chances. The bound of 1 to 59 only checks
        // that it happens sometimes and on well under most spawns.
        for (int i = 0; i < 400; i++) spawn(stoneWorld, null, null);
        int specials = 0;
        for (Entity e : stoneWorld.entities) {
            if (!(e instanceof EntityGiantZombie || e instanceof EntityZombieHorse || e instanceof EntitySkeletonHorse)) continue;
            specials++;
            assertEquals("minecraft:stone", tag(e));
            // Extras appear within 3 blocks of the spawn point on each horizontal axis, at its
            // exact height.
            assertTrue(Math.abs(e.posX - 0.5) <= 3 && e.posY == 200 && Math.abs(e.posZ - 0.5) <= 3);
        }
        assertTrue(specials > 0 && specials < 60, specials + " specials");
    }

    @Test
    void noTagOutsideThePoolOrOnPeacefulAndAnEarlierTagStays() {
        assertEquals("", tag(spawn(overworld, null, null)));
        WorldServer peaceful = blockWorld("minecraft:sand");
        peaceful.difficulty = EnumDifficulty.PEACEFUL;
        assertEquals("", tag(spawn(peaceful, null, null)));
        assertEquals("minecraft:gold_block", tag(spawn(dirtWorld, null, "minecraft:gold_block")));
    }

    static int mapColour(String id) {
        Block b = Block.func_149684_b(id);
        // The map colour of the block's default state, packed as 0xRRGGBB; the world and position
        // arguments are passed as null.
        return b.func_180659_g(b.func_176223_P(), null, null).field_76291_p;
    }

    static void assertDrawnIn(EntityLiving mob, String blockId, float lift) {
        int c = mapColour(blockId);
        float[] expected = new float[4];
        // Channel i comes from bits 16-8i, giving red, green and blue in turn, and each channel is
        // lifted toward white. With a lift of 0.25, a channel of 0 gives 0.25 and a channel of 255
        // gives 1.
        for (int i = 0; i < 3; i++) expected[i] = lift + ((c >> (16 - 8 * i)) & 255) / 255f * (1 - lift);
        expected[3] = 1f;
        assertArrayEquals(expected, Minecraft.drawLiving(mob), 1e-6f);
        // After the draw the GL colour must be white again, so later draws are not tinted.
        assertArrayEquals(WHITE, GlStateManager.color);
    }

    @Test
    void mobsAreDrawnInTheirBlocksColourLiftedTowardWhite() {
        // Both tint handlers run at normal priority. In a pool dimension the instance handler, which
        // ClientProxy.init registers after the static one was subscribed at load, runs last: its
        // colour (lifted by 0.25) stands. Outside the pool only the static one (0.35) tints.
        assertDrawnIn(spawn(stoneWorld, null, null), "minecraft:stone", 0.25f);
        // An untagged mob that was never spawned is still drawn in its pool world's block.
        assertDrawnIn(new EntityLiving(dirtWorld), "minecraft:dirt", 0.25f);
        assertDrawnIn(spawn(overworld, null, "minecraft:gold_block"), "minecraft:gold_block", 0.35f);
    }

    @Test
    void tintFallsBackForUntaggedBlankAndUnknownTags() {
        // Outside the pool an untagged mob stays plain white.
        assertArrayEquals(WHITE, Minecraft.drawLiving(new EntityLiving(overworld)));
        // An unknown block id falls back to stone, inside the pool or outside it; a blank tag in a
        // pool world falls back to that world's block.
        assertDrawnIn(spawn(overworld, null, "mod:unknown"), "minecraft:stone", 0.35f);
        assertDrawnIn(spawn(dirtWorld, null, "  "), "minecraft:dirt", 0.25f);
        assertDrawnIn(spawn(dirtWorld, null, "mod:unknown"), "minecraft:stone", 0.25f);
    }

    @Test
    void portalBlocksShowParticlesInTheirPlaneAndNowAndThenTheirSound() {
        for (Axis axis : new Axis[] {Axis.X, Axis.Z}) {
            BlockPos corner = new BlockPos(axis == Axis.X ? 100 : 200, 64, 100);
            EnumFacing along = axis == Axis.X ? EnumFacing.EAST : EnumFacing.SOUTH;
            RunExample.buildFrame(overworld, corner, axis, 2, 3, "minecraft:stone");
            assertTrue(PortalHandler.tryCreatePortal(overworld, corner.func_177972_a(along).func_177984_a()));
            EntityPlayerMP player = new EntityPlayerMP(overworld);
            player.func_70107_b(corner.func_177958_n(), 66, corner.func_177952_p() + 2);
            overworld.particles.clear();
            overworld.sounds.clear();
            // A fixed seed makes the particle and sound counts repeat from run to run.
            Random rand = new Random(7);
            for (int t = 0; t < 100; t++) Minecraft.displayTick(player, rand);

            // The 2 by 3 interior holds 6 portal blocks with 4 particles each per tick, so 100
            // ticks give 2400.
            assertEquals(100 * 6 * 4, overworld.particles.size());
            for (Object[] p : overworld.particles) {
                assertSame(EnumParticleTypes.PORTAL, p[0]);
                // A record holds the type, then x, y and z, then the three speeds. Across is the
                // offset normal to the portal plane, and drift is the speed on that axis.
                double across = axis == Axis.X ? (double) p[3] - corner.func_177952_p() : (double) p[1] - corner.func_177958_n();
                double drift = (double) (axis == Axis.X ? p[6] : p[4]);
                double alongPlane = axis == Axis.X ? (double) p[1] - corner.func_177958_n() : (double) p[3] - corner.func_177952_p();
                assertTrue(across >= 0.375 && across <= 0.625 && Math.abs(drift) <= 0.05, "across " + across + " drift " + drift);
                // Along the plane, offsets 1 to 3 cover the two interior columns, and heights 65
                // to 68 cover the three interior rows that start at y 65.
                assertTrue(alongPlane >= 1 && alongPlane <= 3 && (double) p[2] >= 65 && (double) p[2] <= 68);
            }
            // 600 block ticks yield at most 19 sounds, so the sound plays only now and then.
            assertTrue(overworld.sounds.size() > 0 && overworld.sounds.size() < 20, overworld.sounds.size() + " sounds");
            for (Object[] s : overworld.sounds) assertSame(SoundEvents.field_187810_eg, s[0]);
        }
    }
}
