// Stand-in for the game's EntityPlayer: a player with two hands, creative mode, and a right-click on a
// block face (Forge's event first, then the held item's use).
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class EntityPlayer extends EntityLivingBase {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    public EntityPlayer(World world) { super(world); }

    public ItemStack func_184586_b(EnumHand hand) { return hands[hand.ordinal()]; }
    public void setHeldItem(EnumHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing face) {
        // This stub uses the item even if the event was cancelled; the game skips the use then.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, EnumHand.MAIN_HAND, pos, face));
        ItemStack stack = func_184586_b(EnumHand.MAIN_HAND);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(this, field_70170_p, pos, EnumHand.MAIN_HAND, face, 0.5f, 1f, 0.5f);
    }
}
