/*
 * Tints living entities that render in the mod's pool dimensions by a block's map colour. The
 * block is the one named in the entity's data, or the dimension's own block when no name is
 * stored. The pre-render handler sets the global GL colour and the post handler resets it to
 * white. Both handlers are instance methods, so an instance has to be registered on the event bus
 * for them to run.
 */
package com.example.blockportals.client.render;

import com.example.blockportals.world.ModDimensions;
import com.example.blockportals.world.spawn.MobSpawnInjector;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class MobMaterialTintClient {

    @SubscribeEvent
    public void onRenderPre(RenderLivingEvent.Pre event) {
        if (event.getEntity() == null) return;

        World world = event.getEntity().field_70170_p;
        if (world == null) return;

        int dim = world.field_73011_w.getDimension();
        // Entities in any other dimension keep their normal colour.
        if (!ModDimensions.isInPool(dim)) return;

        NBTTagCompound data = event.getEntity().getEntityData();

        String id = data.func_74779_i(MobSpawnInjector.TAG_TINT_BLOCK);
        // A blank or whitespace-only id falls back to the block tied to this dimension, and to
        // stone if that block has no registry name.
        if (id == null || id.trim().isEmpty()) {
            Block dom = ModDimensions.getBlockForDim(dim);
            ResourceLocation rl = Block.field_149771_c.func_177774_c(dom);
            id = (rl == null) ? "minecraft:stone" : rl.toString();
        }

        // An id that is not found by name falls back to stone.
        Block b = Block.func_149684_b(id);
        if (b == null) b = Block.func_149684_b("minecraft:stone");

        // The colour is read for the block's default state at the world origin, not at the
        // entity's position.
        int c = b.func_180659_g(b.func_176223_P(), world, BlockPos.field_177992_a).field_76291_p;

        float r = ((c >> 16) & 0xFF) / 255.0f;
        float g = ((c >> 8) & 0xFF) / 255.0f;
        float bl = (c & 0xFF) / 255.0f;

        // boost brightness
        float k = 0.25f;
        // With k = 0.25, a channel of 0 becomes 0.25 and 0.5 becomes 0.625, so a black material
        // never renders fully dark.
        r = k + r * (1.0f - k);
        g = k + g * (1.0f - k);
        bl = k + bl * (1.0f - k);

        GlStateManager.func_179131_c(r, g, bl, 1.0f);
    }

    @SubscribeEvent
    public void onRenderPost(RenderLivingEvent.Post event) {
        // The colour is reset unconditionally, including for entities the pre handler returned
        // early on.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
