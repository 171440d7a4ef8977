// Stand-in for Forge's EventBus: register(object) subscribes its instance @SubscribeEvent methods,
// register(class) its static ones; post() calls the handlers of the event's type, HIGHEST priority
// first and in order of registration within one priority; a generic event reaches only the handlers
// declared for its type.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            // Forge rejects handlers without exactly one parameter; this stub never checks.
            Type param = m.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
            listeners.add(new Listener(statics ? null : target, m, s.priority(), generic));
        }
        listeners.sort(Comparator.comparing(l -> l.priority));
    }

    /**
     * Forge's post returns whether the event was canceled; this returns nothing and ignores
     * cancellation.
     */
    public void post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            if (l.generic != null && !l.generic.equals(event.getGenericType())) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final EventPriority priority;
        final Type generic;

        Listener(Object target, Method method, EventPriority priority, Type generic) {
            this.target = target; this.method = method; this.priority = priority; this.generic = generic;
        }
    }
}
