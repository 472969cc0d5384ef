// Stand-in for the Bukkit server: the player, who prints all that happens to them.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class Player implements HumanEntity, CommandSender {
    private final String name;
    private final PrintStream out;
    private Location location;
    private boolean op = true;
    private InventoryView view;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.location = location;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    /** As on a server where no permission is declared: an operator has them all, any other player none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
    }

    /** The host's part: the player walks to a spot, and a PlayerMoveEvent goes first. */
    public void walk(Location to) {
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation(), to));
        location = to;
    }

    /**
     * Teleporting here always succeeds and fires no PlayerTeleportEvent, unlike Bukkit, where that
     * event can cancel it and false comes back; it also prints the destination.
     */
    public boolean teleport(Location location) {
        this.location = location;
        out.println("[teleport] " + location.getWorld().getName() + " " + location.getX() + " " + location.getY()
                + " " + location.getZ());
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        out.println("[effect] " + effect.getType().getName() + " for " + effect.getDuration() + " ticks");
        return true;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(inventory, this);
        // Opening an inventory here also prints its name and each filled slot, which Bukkit does
        // not do.
        out.println("[inventory] " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                out.println("  " + slot + " " + item.getType() + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName())
                        + (meta.getLore() == null ? "" : " " + meta.getLore()));
            }
        }
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            InventoryView closed = view;
            view = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
        }
    }
}
