// Stand-in for the game's World: blocks kept by chunk (made by the provider's chunk generator when first
// needed, populated once the chunks at +x, +z and +x+z are held too), tile entities, entities, the
// spawn point and seed that all worlds share, difficulty, saved data, and lists of the sounds and
// particles it was asked for. Lighting, drawing and sound output are left out.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;

public abstract class World implements IBlockAccess {
    public static final long SEED = 20261212L;
    public static final BlockPos SPAWN = new BlockPos(0, 64, 0);

    public boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    public final List<Entity> entities = new ArrayList<>();
    /** Each sound as {SoundEvent, x, y, z}; each particle as {EnumParticleTypes, x, y, z, vx, vy, vz}. */
    public final List<Object[]> sounds = new ArrayList<>(), particles = new ArrayList<>();

    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final MapStorage storage;
    private final IChunkGenerator generator;

    protected World(WorldProvider provider, File saveDir) {
        field_73011_w = provider;
        int dim = provider.getDimension();
        storage = new MapStorage(new File(saveDir, dim == 0 ? "data" : "DIM" + dim + "/data"));
        provider.registerWorld(this);
        generator = provider.func_186060_c();
    }

    public Chunk getChunk(int x, int z) {
        Chunk chunk = chunks.get(key(x, z));
        if (chunk == null) {
            chunk = generator.func_185932_a(x, z);
            chunks.put(key(x, z), chunk);
            for (int dx = -1; dx <= 0; dx++) for (int dz = -1; dz <= 0; dz++) populateWhenReady(x + dx, z + dz);
        }
        return chunk;
    }

    private void populateWhenReady(int x, int z) {
        Chunk c = chunks.get(key(x, z));
        if (c == null || c.populated || !chunks.containsKey(key(x + 1, z)) || !chunks.containsKey(key(x, z + 1))
                || !chunks.containsKey(key(x + 1, z + 1))) return;
        c.populated = true;
        generator.func_185931_b(x, z);
    }

    private static long key(int x, int z) { return ((long) x << 32) ^ (z & 0xffffffffL); }

    public IBlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) return Blocks.field_150350_a.func_176223_P();
        return getChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)
                .getBlockState(pos.func_177958_n() & 15, y, pos.func_177952_p() & 15);
    }

    /** Sets a block; the old tile entity goes, and a new one is made where the block has one. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // The flags are ignored here: no neighbour or client updates follow, and an unchanged
        // state still gives true, where the game gives false.
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) return false;
        getChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)
                .setBlockState(pos.func_177958_n() & 15, y, pos.func_177952_p() & 15, state);
        tileEntities.remove(pos);
        Block block = state.func_177230_c();
        if (block.hasTileEntity(state)) {
            tileEntities.put(pos, ((ITileEntityProvider) block).func_149915_a(this, block.func_176201_c(state)));
        }
        return true;
    }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c().material == Material.AIR; }

    /** The highest block of the column that is not air, fire or portal (water counts). */
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            Material m = func_180495_p(p).func_177230_c().material;
            if (m != Material.AIR && m != Material.FIRE && m != Material.field_151567_E) return p;
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    public BlockPos func_175694_M() { return SPAWN; }
    public long func_72905_C() { return SEED; }
    public EnumDifficulty func_175659_aa() { return difficulty; }
    public MapStorage getPerWorldStorage() { return storage; }
    public BiomeProvider func_72959_q() { return field_73011_w.field_76578_c; }
    public Biome func_180494_b(BlockPos pos) { return func_72959_q().func_180631_a(pos); }

    /**
     * Always true here, and no EntityJoinWorldEvent is posted; in Forge that event can cancel the
     * join, and the call then gives false.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        entities.add(entity);
        return true;
    }

    /** A natural spawn: Forge's SpecialSpawn event for the mob at x, y, z, then the mob joins the world there. */
    public void spawnNaturally(EntityLiving mob, float x, float y, float z) {
        mob.func_70107_b(x, y, z);
        MinecraftForge.EVENT_BUS.post(new LivingSpawnEvent.SpecialSpawn(mob, this, x, y, z));
        func_72838_d(mob);
    }

    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category,
                              float volume, float pitch, boolean distanceDelay) {
        sounds.add(new Object[] {sound, x, y, z});
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double vx, double vy, double vz, int... params) {
        particles.add(new Object[] {type, x, y, z, vx, vy, vz});
    }
}
