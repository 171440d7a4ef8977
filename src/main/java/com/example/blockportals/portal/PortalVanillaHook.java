package com.example.blockportals.portal;

import com.example.blockportals.Reference;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Makes vanilla flint&steel light block portals like the Portal Igniter.
 *
 * The event itself is never modified, so vanilla handling continues afterwards.
 */
@Mod.EventBusSubscriber(modid = Reference.MODID)
public final class PortalVanillaHook {

    private PortalVanillaHook() {}

    /**
     * Low priority, so handlers at higher priorities see the click first.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player == null) return;

        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;

        // Reacts only to flint and steel; any other item is ignored.
        if (stack.func_77973_b() != Items.field_151033_d) return;

        World world = event.getWorld();
        if (world == null || world.field_72995_K) return; // server-side only

        BlockPos pos = event.getPos();
        EnumFacing face = event.getFace();
        if (pos == null || face == null) return;

        BlockPos fire = pos.func_177972_a(face);

        // Same candidate order as the Portal Igniter, so both tools find the same frames.
        BlockPos[] candidates = new BlockPos[] {
                fire,
                fire.func_177984_a(),
                pos.func_177984_a(),
                pos
        };

        // Stop at the first candidate that forms a portal.
        for (BlockPos p : candidates) {
            if (PortalHandler.tryCreatePortal(world, p)) {
                // The event is not cancelled, so vanilla handling still continues after a portal
                // forms.
                return;
            }
        }

        // Not a portal frame => let vanilla flint&steel continue normally.
    }
}
