// Stand-in for the game's Entity: a thing in a world with a position, a UUID, Forge's entity data, the
// portal cooldown, a tick and the move to another dimension.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class Entity {
    public World field_70170_p;
    public int field_71093_bK;
    public int field_71088_bW;
    public double posX, posY, posZ;
    public float rotationYaw;
    public UUID uuid = UUID.randomUUID();
    private final NBTTagCompound entityData = new NBTTagCompound();

    public Entity(World world) {
        field_70170_p = world;
        if (world != null) field_71093_bK = world.field_73011_w.getDimension();
    }

    public UUID func_110124_au() { return uuid; }
    public NBTTagCompound getEntityData() { return entityData; }
    public BlockPos func_180425_c() { return new BlockPos(posX, posY, posZ); }

    public void func_70107_b(double x, double y, double z) { posX = x; posY = y; posZ = z; }
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    /** A tick: the portal cooldown counts down, then the block the entity stands in is told of it. */
    public void onUpdate() {
        if (field_71088_bW > 0) field_71088_bW--;
        BlockPos pos = func_180425_c();
        IBlockState state = field_70170_p.func_180495_p(pos);
        state.func_177230_c().func_180634_a(field_70170_p, pos, state, this);
    }

    public Entity changeDimension(int dimension, Teleporter teleporter) {
        if (DimensionManager.getWorld(dimension) == null) DimensionManager.initDimension(dimension);
        WorldServer target = DimensionManager.getWorld(dimension);
        field_70170_p.entities.remove(this);
        target.func_72838_d(this);
        teleporter.func_180266_a(this, rotationYaw);
        return this;
    }
}
