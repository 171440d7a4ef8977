// Example: starts the stand-in host (single-player, client side) on a save folder with Block Portals
// loaded, builds a frame of the named blocks, lights it with the Portal Igniter, walks a player in,
// prints where the player ends up and stops the host so that its data is saved.
// Run: mvn -B -q compile exec:java -Dexec.args="SAVE_DIR minecraft:stone [more block ids, taken in turn]"
package example;

import java.io.File;
import java.util.Arrays;

import com.example.blockportals.BlockPortals;
import com.example.blockportals.registry.ModItems;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

public final class RunExample {
    public static void main(String[] args) throws Exception {
        // The first argument is the save folder. The remaining block ids are used in turn around
        // the frame, so a single id builds the whole frame from that block.
        WorldServer overworld = boot(new File(args[0]));
        EntityPlayerMP player = lightAndStepIn(overworld, new BlockPos(4, 64, 4), Arrays.copyOfRange(args, 1, args.length));
        // TravelTest.runExample reads the second space-separated word of the line that starts with
        // "dimension ". Keep this format.
        System.out.println("dimension " + player.field_71093_bK + " at " + player.func_180425_c()
                + " above " + Block.field_149771_c.func_177774_c(groundUnder(player)));
        // Stopping the host writes its data, so a later run on the same folder sees the dimension
        // mapping this run created.
        MinecraftServer.stop();
    }

    public static WorldServer boot(File saveDir) throws Exception {
        // The mod loads before the host starts, so its world-load handler is already subscribed
        // when the overworld loads.
        Loader.loadMod(BlockPortals.class);
        return MinecraftServer.start(saveDir);
    }

    /** A player holding the Portal Igniter lights a 2x3 frame of the blocks along X from corner, steps in and ticks. */
    public static EntityPlayerMP lightAndStepIn(World world, BlockPos corner, String... blocks) {
        buildFrame(world, corner, EnumFacing.Axis.X, 2, 3, blocks);
        EntityPlayerMP player = new EntityPlayerMP(world);
        player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.PORTAL_IGNITER));
        // The click lands on the top of the bottom frame block next to the corner, below the
        // lowest interior cell.
        player.rightClickBlock(corner.func_177982_a(1, 0, 0), EnumFacing.UP);
        // stepIn ticks only once. That is enough for a player who has not travelled yet.
        stepIn(player, corner.func_177982_a(1, 1, 0));
        return player;
    }

    public static void stepIn(EntityPlayerMP player, BlockPos portal) {
        player.func_70107_b(portal.func_177958_n() + 0.5, portal.func_177956_o(), portal.func_177952_p() + 0.5);
        player.onUpdate();
    }

    /** Builds a frame of the blocks, taken in turn, around an empty interior w wide and h tall from its lowest corner. */
    public static void buildFrame(World world, BlockPos corner, EnumFacing.Axis axis, int w, int h, String... blocks) {
        EnumFacing along = axis == EnumFacing.Axis.X ? EnumFacing.EAST : EnumFacing.SOUTH;
        int n = 0;
        // Indices 0 and w+1, and 0 and h+1, are the frame. A 2x3 interior therefore gets a 4x5
        // outline with 14 frame blocks.
        for (int i = 0; i <= w + 1; i++) {
            for (int j = 0; j <= h + 1; j++) {
                boolean ring = i == 0 || j == 0 || i == w + 1 || j == h + 1;
                // n counts frame blocks only, in i-then-j order. For example, dirt, stone, stone
                // around a 3x4 interior (18 frame blocks) gives 6 dirt and 12 stone. An empty
                // block list throws on the modulo.
                Block b = ring ? Block.func_149684_b(blocks[n++ % blocks.length]) : Blocks.field_150350_a;
                world.func_180501_a(corner.func_177967_a(along, i).func_177981_b(j), b.func_176223_P(), 2);
            }
        }
    }

    /** The highest block of the entity's column that is not air, fire or portal. */
    public static Block groundUnder(Entity entity) {
        return entity.field_70170_p.func_180495_p(entity.field_70170_p.func_175672_r(entity.func_180425_c())).func_177230_c();
    }
}
