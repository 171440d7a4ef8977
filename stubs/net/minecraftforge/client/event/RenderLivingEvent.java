// Stand-in for Forge's RenderLivingEvent: posted before and after a living entity is drawn.
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class RenderLivingEvent extends Event {
    private final EntityLivingBase entity;

    /**
     * Carries only the entity, while Forge's also carries the renderer and position.
     */
    protected RenderLivingEvent(EntityLivingBase entity) { this.entity = entity; }

    public EntityLivingBase getEntity() { return entity; }

    public static class Pre extends RenderLivingEvent {
        public Pre(EntityLivingBase entity) { super(entity); }
    }

    public static class Post extends RenderLivingEvent {
        public Post(EntityLivingBase entity) { super(entity); }
    }
}
