// Stand-in for the Bukkit server: the kinds of inventory, with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), HOPPER(5), ANVIL(3);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
