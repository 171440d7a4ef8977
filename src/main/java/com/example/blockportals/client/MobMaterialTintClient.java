/*
 * Tints each living entity while it renders, using the map colour of a block whose id is stored in
 * the entity's own data. The pre-render handler sets the global GL colour and the post-render
 * handler resets it to white, so the tint only affects drawing between the two events.
 */
package com.example.blockportals.client;

import com.example.blockportals.world.spawn.MobSpawnInjector;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-only: tint mobs by MapColor of the block stored in their entity data.
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(Side.CLIENT)
public class MobMaterialTintClient {

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre event) {
        if (event.getEntity() == null) return;

        // An entity with no stored id, or an empty one, renders untinted.
        String id = event.getEntity().getEntityData().func_74779_i(MobSpawnInjector.TAG_TINT_BLOCK);
        if (id == null || id.isEmpty()) return;

        // An id that the block registry does not resolve falls back to a fixed default block.
        Block b = Block.field_149771_c.func_82594_a(new ResourceLocation(id));
        if (b == null) b = Blocks.field_150348_b;

        MapColor mc =
                b.func_180659_g(b.func_176223_P(), event.getEntity().field_70170_p, event.getEntity().func_180425_c());
        // A missing map colour becomes mid-grey.
        int rgb = (mc != null) ? mc.field_76291_p : 0x7F7F7F;

        float r = ((rgb >> 16) & 255) / 255.0f;
        float g = ((rgb >> 8) & 255) / 255.0f;
        float bl = (rgb & 255) / 255.0f;

        // This lifts each channel toward white so dark materials stay visible: 0 becomes 0.35, 0.5
        // becomes 0.675, and 1 stays 1.
        float k = 0.35f;
        r = k + r * (1.0f - k);
        g = k + g * (1.0f - k);
        bl = k + bl * (1.0f - k);

        GlStateManager.func_179131_c(r, g, bl, 1.0f);
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post event) {
        // The colour is reset after every entity, including ones the pre handler skipped.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }
}
