/*
 * One shared registry comes from getDefault. The set compares by identity, so equal but distinct
 * objects are both kept. Each add or remove takes the set's lock, but iterating needs a block
 * synchronized on the set.
 */
package events.core.main;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A plain registry of the objects that take events.
 */
public final class EventHub {
    private static final EventHub DEFAULT = new EventHub();

    public final Set<Object> subscribers = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
