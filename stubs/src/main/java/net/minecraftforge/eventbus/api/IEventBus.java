// Stand-in of Forge 47's event bus: what a bus offers.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the @SubscribeEvent methods: the static ones of a Class, or the instance ones of an object. */
    void register(Object target);

    /** Subscribes a listener; the event type is read from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Hands the event to its listeners by priority; true when it ended cancelled. */
    boolean post(Event event);
}
