// Stand-in for the Bukkit server: an event that its listeners can cancel.
package org.bukkit.event;

public interface Cancellable {
    void setCancelled(boolean cancel);
}
