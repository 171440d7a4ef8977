// Stand-in for Forge's Event: an event on the bus; a generic one names the type it is for.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

public class Event {
    /**
     * Always null here; in Forge only GenericEvent has this.
     */
    public Type getGenericType() { return null; }
}
