package net.obdalix.warps.anvil;

import net.obdalix.warps.Warps;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An anvil in which a player types a name, handed to a handler when they click it
 */
public class SearchGUI implements Listener {
    /*
    The player who uses the anvil
     */
    private Player player;
    /*
    What happens when the player clicks a slot of the anvil
     */
    private AnvilClickEventHandler handler;
    /*
    The anvil itself
     */
    private Inventory inv;

    public SearchGUI(Player player, AnvilClickEventHandler handler) {
        this.player = player;
        this.handler = handler;
        this.inv = Bukkit.createInventory(null, InventoryType.ANVIL, "Repairing");
    }

    /*
    Puts an item into a slot of the anvil
     */
    public void setSlot(AnvilSlot slot, ItemStack item) {
        inv.setItem(slot.ordinal(), item);
    }

    /*
    Listens to the anvil and opens it for the player
     */
    public void open() {
        Bukkit.getPluginManager().registerEvents(this, Warps.getWarps());
        player.openInventory(inv);
    }

    /*
    Stops listening and empties the anvil
     */
    public void destroy() {
        HandlerList.unregisterAll(this);
        inv.clear();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!e.getWhoClicked().equals(player) || !e.getInventory().equals(inv)) { // If it is not a click in this anvil
            return;
        }
        e.setCancelled(true); // Nothing can be taken out of the anvil
        if (e.getCurrentItem() == null || e.getRawSlot() >= AnvilSlot.values().length) { // If the slot is empty
            return;
        }
        AnvilClickEvent clickEvent = new AnvilClickEvent(AnvilSlot.values()[e.getRawSlot()], e.getCurrentItem().getItemMeta().getDisplayName());
        handler.onAnvilClick(clickEvent);
        if (clickEvent.getWillClose()) {
            player.closeInventory();
        }
        if (clickEvent.getWillDestroy()) {
            destroy();
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (e.getPlayer().equals(player) && e.getInventory().equals(inv)) { // If the player closed this anvil
            destroy();
        }
    }

    /**
     * The slots of an anvil, in the order of their raw slot numbers
     */
    public enum AnvilSlot {
        INPUT_LEFT, INPUT_RIGHT, OUTPUT
    }

    /**
     * Handles a click in the anvil
     */
    public interface AnvilClickEventHandler {
        void onAnvilClick(AnvilClickEvent event);
    }

    /**
     * A click in the anvil: the slot and the name of the item in it
     */
    public class AnvilClickEvent {
        private AnvilSlot slot;
        private String name;
        /*
        Whether the anvil closes and is destroyed after the click
         */
        private boolean close = false;
        private boolean destroy = false;

        public AnvilClickEvent(AnvilSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public AnvilSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name;
        }

        public boolean getWillClose() {
            return close;
        }

        public void setWillClose(boolean close) {
            this.close = close;
        }

        public boolean getWillDestroy() {
            return destroy;
        }

        public void setWillDestroy(boolean destroy) {
            this.destroy = destroy;
        }
    }
}
