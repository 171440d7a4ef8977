/*
 * Item that lights block portals. When used on a block on the server side, it asks PortalHandler
 * to build a portal at a few nearby positions. If none forms, it places ordinary fire beside the
 * clicked face. It loses durability only when a portal is actually built.
 */
package com.example.blockportals.item;

import com.example.blockportals.Reference;
import com.example.blockportals.portal.PortalHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemPortalIgniter extends Item {

    /**
     * The item stacks to one and has 128 points of durability, one of which is spent for each
     * portal built.
     */
    public ItemPortalIgniter() {
        this.func_77625_d(1);
        this.func_77655_b("blockportals.portal_igniter");
        this.setRegistryName(Reference.MODID, "portal_igniter");
        this.func_77656_e(128);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                      EnumFacing facing, float hitX, float hitY, float hitZ) {
        BlockPos fire = pos.func_177972_a(facing);

        if (!world.field_72995_K) {
            // Positions are tried in order: the cell beside the clicked face, the cell above that,
            // the cell above the clicked block, then the clicked block itself; the first one that
            // forms a portal ends the search.
            BlockPos[] candidates = new BlockPos[] {
                    fire,
                    fire.func_177984_a(),
                    pos.func_177984_a(),
                    pos
            };

            boolean built = false;
            for (BlockPos p : candidates) {
                if (PortalHandler.tryCreatePortal(world, p)) {
                    built = true;
                    break;
                }
            }

            if (!built) {
                // Fire is placed only in an empty cell where it can stand, so a failed ignition
                // still lights a normal fire.
                if (world.func_175623_d(fire) && Blocks.field_150480_ab.func_176196_c(world, fire)) {
                    world.func_180501_a(fire, Blocks.field_150480_ab.func_176223_P(), 0x0B);
                }
            }

            // Durability is spent only when a portal formed and the player is not in creative
            // mode.
            if (built && !player.field_71075_bZ.field_75098_d) {
                player.func_184586_b(hand).func_77972_a(1, player);
            }
        }

        // SUCCESS is returned on both sides, whether or not anything was built.
        return EnumActionResult.SUCCESS;
    }
}
