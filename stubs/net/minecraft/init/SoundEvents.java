// Stand-in for the game's SoundEvents: the portal's ambient sound.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187810_eg = new SoundEvent(new ResourceLocation("block.portal.ambient"));
}
