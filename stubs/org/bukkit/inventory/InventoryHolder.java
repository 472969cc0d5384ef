// Stand-in for the Bukkit server: who owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
