// Stand-in for the game's client, the host's client part: drawing a living entity (Forge's render
// events around it, reading the colour set between them) and the display tick of the blocks near a
// player. No real drawing is done.
package net.minecraft.client;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    /** Draws the entity; returns the colour it was drawn in. */
    public static float[] drawLiving(EntityLivingBase entity) {
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(entity));
        float[] drawn = GlStateManager.color.clone();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity));
        return drawn;
    }

    /** Calls the display tick of every block within 8 of the player. */
    public static void displayTick(EntityPlayer player, Random rand) {
        BlockPos at = player.func_180425_c();
        for (int dx = -8; dx <= 8; dx++) for (int dy = -8; dy <= 8; dy++) for (int dz = -8; dz <= 8; dz++) {
            BlockPos p = at.func_177982_a(dx, dy, dz);
            IBlockState s = player.field_70170_p.func_180495_p(p);
            s.func_177230_c().func_180655_c(s, player.field_70170_p, p, rand);
        }
    }
}
