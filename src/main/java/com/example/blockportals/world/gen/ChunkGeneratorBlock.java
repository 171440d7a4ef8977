/*
 * Generates chunks for a portal dimension whose fill blocks come from the ModDimensions palette
 * for that dimension id. Terrain height mixes value noise with a radial mask that flattens it to
 * sea level 48 about 2500 blocks from the world origin, simple noise caves are carved between y 13
 * and 69, water fills up to 48, and a village generator runs over each chunk. Population places
 * villages and occasionally digs a small pond. Every random choice is seeded from chunk or block
 * coordinates, world.func_72905_C() and dimSalt, so the same dimension and recipe key regenerate
 * identical terrain.
 */
package com.example.blockportals.world.gen;

import com.example.blockportals.world.ModDimensions;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.structure.MapGenVillage;

/**
 * 目标维度：
 *  - 大陆性地形：中心海拔更高，边缘更低（整体像一块海里的大陆）
 *  - 不使用平坦世界：普通地形 + 极简洞穴
 *  - 村庄 + 小概率水池
 *  - 地表除了“填充方块”以外不放任何草皮/树/边饰
 *  - 地表之下也全部是填充方块
 */
public class ChunkGeneratorBlock implements IChunkGenerator {
    private final World world;
    private final List<Block> palette;
    /**
     * Used by pickFillState when the palette is null or empty; it is the first palette entry, or
     * field_150348_b when the palette is empty.
     */
    private final IBlockState fallbackState;
    private final Random rand;
    /**
     * Mixed into every hash and seed so that dimensions with different ids or recipe keys get
     * different terrain from the same world.
     */
    private final long dimSalt;

    /**
     * Shared by chunk generation, population, structure checks and the recreate call, so all of
     * them refer to the same village layout.
     */
    private final MapGenVillage villageGen;
    private final boolean mapFeaturesEnabled = true;

    /** 按维度 id 取方块组合，并用配方键区分地形 */
    public ChunkGeneratorBlock(World worldIn, int dimId, String recipeKey) {
        this.world = worldIn;
        // The initial seed is replaced for every chunk in func_185932_a before any draw, so this
        // instance is reused rather than reallocated.
        this.rand = new Random(worldIn.func_72905_C());
        this.palette = ModDimensions.getPaletteForDim(dimId);

        Block fallback = palette.isEmpty() ? Blocks.field_150348_b : palette.get(0);
        this.fallbackState = fallback.func_176223_P();

        // A null recipe key hashes as 0, so it shares dimSalt with any key whose hashCode is 0.
        long h = (recipeKey == null) ? 0 : recipeKey.hashCode();
        // mix64 spreads the combined bits so that neighbouring dimension ids do not give
        // near-identical salts.
        this.dimSalt = mix64((dimId * 987654321L) ^ (h * 1337L));
        this.villageGen = new MapGenVillage();
    }

    /** 用单一填充方块构造 */
    public ChunkGeneratorBlock(World worldIn, Block fillBlock) {
        // Wraps a single block as a one-entry key "<registry name>*1;", using "minecraft:stone*1;"
        // when the block is null, and takes the dimension id from the world's provider.
        this(worldIn, worldIn.field_73011_w.getDimension(),
                (fillBlock == null) ? "minecraft:stone*1;" : (Block.field_149771_c.func_177774_c(fillBlock) + "*1;"));
    }

    @Override
    public Chunk func_185932_a(int chunkX, int chunkZ) {
        ChunkPrimer primer = new ChunkPrimer();

        // 每个 chunk 独立 RNG：与坐标绑定，保证可复现
        long seed = (chunkX * 341873128712L + chunkZ * 132897987541L) ^ world.func_72905_C() ^ dimSalt;
        // The shared rand is reseeded per chunk, so chunks come out identical whatever order they
        // are generated in.
        rand.setSeed(seed);

        // 参数：海面与高度范围
        final int SEA = 48;
        final int MIN_BASE = 20;
        final int MAX_BASE = 96;

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = chunkX * 16 + lx;
                int wz = chunkZ * 16 + lz;

                // 大陆形状：径向衰减（中心高、边缘低）+ 轻微噪声扰动
                double dist = Math.sqrt((double) wx * wx + (double) wz * wz);
                double radius = 2500.0; // 到此距离时地形压到海平面
                // t falls linearly from 1 at the origin to 0 at 2500 blocks and stays 0 beyond;
                // the next line scales it by a factor in [0.75, 1].
                double t = 1.0 - clamp01(dist / radius);
                t = t * (0.75 + 0.25 * noise2(wx * 0.004, wz * 0.004)); // 边缘轻微起伏

                // 基础噪声（用于起伏）
                double n1 = noise2(wx * 0.01, wz * 0.01);
                double n2 = noise2(wx * 0.04, wz * 0.04);
                double hills = n1 * 0.7 + n2 * 0.3;

                // hills lies in [0, 1], so the base height lies in [20, 96]; for example hills 0.5
                // gives 58.
                int height = (int) (MIN_BASE + hills * (MAX_BASE - MIN_BASE));

                // 按大陆遮罩把地形“压低”向海平面
                height = (int) (SEA + (height - SEA) * t);

                // 钳制到合理范围
                if (height < 8) height = 8;
                if (height > 220) height = 220;

                // bedrock（第0层）
                primer.func_177855_a(lx, 0, lz, Blocks.field_150357_h.func_176223_P());

                // 填充到地表 + 极简洞穴
                for (int y = 1; y <= height; y++) {
                    // Worked case: base 58 and t 0.875 give 48 + 10 × 0.875 = 56.75, truncated to
                    // 56, while t 0 gives exactly 48, so past the radius the ground sits at sea
                    // level and no water is added.
                    boolean carve = false;
                    if (y > 12 && y < 70) {
                        double cave = noise3(wx * 0.05, y * 0.08, wz * 0.05);
                        // The threshold grows with depth, from 0.68 at y 13 to about 0.97 at y 69,
                        // so carving gets rarer higher up; at y 20, noise above 0.72 is carved.
                        double threshold = 0.62 + (y / 200.0);
                        carve = cave > threshold;
                    }
                    // Carved cells are skipped, leaving the primer's default state in place.
                    if (carve) continue;

                    primer.func_177855_a(lx, y, lz, pickFillState(wx, y, wz));
                }

                // 简单海平面
                if (height < SEA) {
                    // Water only fills columns whose surface is below 48, from one above the
                    // surface up to 48 inclusive.
                    for (int y = height + 1; y <= SEA; y++) {
                        primer.func_177855_a(lx, y, lz, Blocks.field_150355_j.func_176223_P());
                    }
                }
            }
        }

        // 村庄结构
        villageGen.func_186125_a(world, chunkX, chunkZ, primer);

        // The primer must be complete, village pieces included, before the Chunk is built from it.
        Chunk chunk = new Chunk(world, primer, chunkX, chunkZ);
        byte[] biomes = chunk.func_76605_m();
        for (int i = 0; i < biomes.length; i++) {
            // Index i covers a 16×16 grid with x = i & 15 and z = i >> 4; for example i 17 samples
            // local (1, 1).
            biomes[i] = (byte) Biome.func_185362_a(world.func_72959_q().func_180631_a(new BlockPos((chunkX << 4) + (i & 15), 0, (chunkZ << 4) + (i >> 4))));
        }
        chunk.func_76603_b();
        return chunk;
    }

    /**
     * Population seeds its own Random from block coordinates (chunkX × 16), so its sequence
     * differs from the chunk's terrain seed yet is still repeatable.
     */
    @Override
    public void func_185931_b(int chunkX, int chunkZ) {
        int wx = chunkX * 16;
        int wz = chunkZ * 16;

        // 独立 RNG，与坐标绑定
        Random r = new Random((wx * 341873128712L + wz * 132897987541L) ^ world.func_72905_C() ^ dimSalt);

        // 放置村庄结构
        villageGen.func_175794_a(world, r, new ChunkPos(chunkX, chunkZ));

        // 水池：小概率直接在地表挖一小片水池（只在不是海面时）
        if (r.nextFloat() < 0.06F) {
            // The offset of 8 to 23 places the pond centre up to 8 blocks into neighbouring
            // chunks.
            int x = wx + r.nextInt(16) + 8;
            int z = wz + r.nextInt(16) + 8;
            BlockPos top = world.func_175672_r(new BlockPos(x, 0, z));
            // A column topped by water is skipped, so ponds are only dug into land.
            if (world.func_180495_p(top).func_177230_c() != Blocks.field_150355_j) {
                genWaterPond(r, top.func_177977_b());
            }
        }
    }

    /**
     * Always false, so this generator adds no extra structure step for the chunk.
     */
    @Override
    public boolean func_185933_a(Chunk chunkIn, int x, int z) {
        return false;
    }

    /**
     * Any structure name is answered by the village generator alone.
     */
    @Override
    public boolean func_193414_a(World worldIn, String structureName, BlockPos pos) {
        return villageGen.func_175795_b(pos);
    }

    /**
     * 按生物群系给出生成表。
     */
    @Override
    public List<Biome.SpawnListEntry> func_177458_a(EnumCreatureType creatureType, BlockPos pos) {
        Biome biome = world.func_180494_b(pos);
        return biome.func_76747_a(creatureType);
    }

    /**
     * Always null, so no structure can be located from this generator.
     */
    @Nullable
    @Override
    public BlockPos func_180513_a(World worldIn, String structureName, BlockPos position, boolean findUnexplored) {
        return null;
    }

    /**
     * Runs the village generator again with a null primer, which rebuilds its structure data for
     * the chunk without writing blocks.
     */
    @Override
    public void func_180514_a(Chunk chunkIn, int x, int z) {
        villageGen.func_186125_a(world, x, z, null);
    }

    /**
     * Picks a palette block per position from a coordinate hash, so the same block always gets the
     * same choice.
     */
    private IBlockState pickFillState(int wx, int y, int wz) {
        // palette is final and assigned from the lookup, so this check is the only guard against a
        // null list.
        if (palette == null || palette.isEmpty()) return fallbackState;
        // A single-entry palette skips hashing because the index could only be 0.
        if (palette.size() == 1) return palette.get(0).func_176223_P();

        // Same multipliers and mixing as hashTo01, with y added so vertical neighbours differ.
        long h = (wx * 73428767L) ^ (wz * 912367L) ^ (y * 4231L) ^ world.func_72905_C() ^ dimSalt;
        h ^= (h >>> 13);
        h *= 1274126177L;
        // The remainder is taken before Math.abs, so h of Long.MIN_VALUE still gives an index in
        // range.
        int idx = (int) Math.abs(h % palette.size());

        Block b = palette.get(idx);
        if (b == null) b = Blocks.field_150348_b;
        return b.func_176223_P();
    }

    /**
     * Clears a 5×5 patch down to three layers below center, then refills the lower two with water,
     * leaving the top layer as air; for example center y 63 leaves air at 63 and water at 62 and
     * 61.
     */
    private void genWaterPond(Random r, BlockPos center) {
        int rad = 2;
        for (int dx = -rad; dx <= rad; dx++) {
            for (int dz = -rad; dz <= rad; dz++) {
                BlockPos p = center.func_177982_a(dx, 0, dz);
                for (int dy = 0; dy <= 2; dy++) {
                    world.func_180501_a(p.func_177979_c(dy), Blocks.field_150350_a.func_176223_P(), 2);
                }
                // Both water placements use flag 2, the same as the clearing loop above.
                world.func_180501_a(p.func_177979_c(2), Blocks.field_150355_j.func_176223_P(), 2);
                world.func_180501_a(p.func_177979_c(1), Blocks.field_150355_j.func_176223_P(), 2);
            }
        }
    }

    // ---------- 噪声（无依赖确定性） ----------

    private double noise2(double x, double z) {
        // Value noise: hashes the four grid corners around (x, z) into [0, 1] and blends them with
        // smoothed weights, so the result also lies in [0, 1].
        long xi = floor(x);
        long zi = floor(z);
        double fx = x - xi;
        double fz = z - zi;

        double v00 = hashTo01(xi, zi);
        double v10 = hashTo01(xi + 1, zi);
        double v01 = hashTo01(xi, zi + 1);
        double v11 = hashTo01(xi + 1, zi + 1);

        double i1 = lerp(v00, v10, smooth(fx));
        double i2 = lerp(v01, v11, smooth(fx));
        return lerp(i1, i2, smooth(fz));
    }

    /**
     * Three-dimensional form of noise2, blending eight corner hashes along x, then y, then z.
     */
    private double noise3(double x, double y, double z) {
        long xi = floor(x);
        long yi = floor(y);
        long zi = floor(z);
        double fx = x - xi;
        double fy = y - yi;
        double fz = z - zi;

        double v000 = hashTo01(xi, yi, zi);
        double v100 = hashTo01(xi + 1, yi, zi);
        double v010 = hashTo01(xi, yi + 1, zi);
        double v110 = hashTo01(xi + 1, yi + 1, zi);

        double v001 = hashTo01(xi, yi, zi + 1);
        double v101 = hashTo01(xi + 1, yi, zi + 1);
        double v011 = hashTo01(xi, yi + 1, zi + 1);
        double v111 = hashTo01(xi + 1, yi + 1, zi + 1);

        double sx = smooth(fx);
        double sy = smooth(fy);
        double sz = smooth(fz);

        double x00 = lerp(v000, v100, sx);
        double x10 = lerp(v010, v110, sx);
        double x01 = lerp(v001, v101, sx);
        double x11 = lerp(v011, v111, sx);

        double y0 = lerp(x00, x10, sy);
        double y1 = lerp(x01, x11, sy);

        return lerp(y0, y1, sz);
    }

    /**
     * The multiply-xorshift hash gives the same value for the same corner, world and dimSalt.
     */
    private double hashTo01(long x, long z) {
        long h = (x * 73428767L) ^ (z * 912367L) ^ world.func_72905_C() ^ dimSalt;
        h ^= (h >>> 13);
        h *= 1274126177L;
        // Keeping the low 31 bits and dividing by Integer.MAX_VALUE maps the hash into [0, 1].
        return (double) (h & 0x7fffffffL) / Integer.MAX_VALUE;
    }

    private double hashTo01(long x, long y, long z) {
        long h = (x * 73428767L) ^ (y * 4231L) ^ (z * 912367L) ^ world.func_72905_C() ^ dimSalt;
        h ^= (h >>> 13);
        h *= 1274126177L;
        return (double) (h & 0x7fffffffL) / Integer.MAX_VALUE;
    }

    /**
     * Casting truncates toward zero, so negatives need one subtracted: -1.5 casts to -1, and since
     * -1.5 < -1 the result is -2.
     */
    private long floor(double v) {
        long i = (long) v;
        return (v < i) ? (i - 1) : i;
    }

    private double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /**
     * Smoothstep 3t² − 2t³ has zero slope at 0 and 1, so cell edges join without creases;
     * smooth(0.5) is 0.5.
     */
    private double smooth(double t) {
        return t * t * (3 - 2 * t);
    }

    private double clamp01(double v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }

    /**
     * 64-bit finaliser of three xor-shift and multiply rounds, used only to turn the combined
     * dimension id and key hash into dimSalt.
     */
    private static long mix64(long z) {
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return z ^ (z >>> 33);
    }
}
