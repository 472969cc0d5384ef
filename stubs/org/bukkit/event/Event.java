// Stand-in for the Bukkit server: something that happens, handed to the listeners.
package org.bukkit.event;

public abstract class Event {
}
