// Forge stand-in.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty here, while Forge's event also gives access to the server.
 */
public class ServerStartingEvent extends Event {
}
