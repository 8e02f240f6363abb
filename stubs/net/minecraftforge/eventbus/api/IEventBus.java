// Forge stand-in.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the @SubscribeEvent methods of an object, or the static ones of a Class. */
    void register(Object target);

    /** Subscribes a consumer to the event type that it takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener whose event type the event is. */
    void post(Event event);
}
