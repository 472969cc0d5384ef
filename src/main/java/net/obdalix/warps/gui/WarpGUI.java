package net.obdalix.warps.gui;

import java.util.Arrays;

import net.obdalix.warps.Warps;
import net.obdalix.warps.warp.Warp;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the main warp menu. A single static inventory is shared by every player who opens it.
 */
public class WarpGUI {
    /**
     * The warp GUI itself that must be public to be modified.
     */
    public static Inventory inv = Bukkit.createInventory(null, 9*6, "§f§lWarps §8§l- §7Main Menu");

    /**
     * Opens the warp GUI for a player.
     * The GUI is rebuilt with the current warps every time it is opened.
     * @param player The player who views the GUI.
     */
    public static void openWarpGUI(Player player){
        // Clearing first removes deleted warps and old items. Because the inventory is shared,
        // anyone already viewing it sees the rebuild too.
        inv.clear(); // Clear the warp gui
        /*
        Create the borders
         */
        createBorder(0, 15);
        // The panes fill slots 0 to 17 except 2, 4 and 6, which hold the three menu buttons placed
        // below.
        createBorder(1, 15);
        createBorder(3, 15);
        createBorder(5, 15);
        createBorder(7,15);
        createBorder(8, 15);
        createBorder(9,15);
        createBorder(10,15);
        createBorder(11, 15);
        createBorder(12, 15);
        createBorder(13, 15);
        createBorder(14,15);
        createBorder(15, 15);
        createBorder(16, 15);
        createBorder(17, 15);


        /*
        Create menu options
         */
        // CREATE WARP
        ItemStack item = new ItemStack(Material.EMERALD_BLOCK, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§a§lCreate Warp");
        meta.setLore(Arrays.asList("§7Click to create","§7a warp!"));
        item.setItemMeta(meta);

        inv.setItem(2, item);

        // TELEPORT TO WARP
        ItemStack compassItem = new ItemStack(Material.COMPASS, 1);
        ItemMeta compassMeta = compassItem.getItemMeta();
        compassMeta.setDisplayName("§6§lTeleport to Warp");
        compassMeta.setLore(Arrays.asList("§7Click to teleport","§7to a warp!"));
        compassItem.setItemMeta(compassMeta);

        inv.setItem(4, compassItem);

        // DELETE WARP
        ItemStack redstoneItem = new ItemStack(Material.REDSTONE_BLOCK, 1);
        ItemMeta redstoneMeta = redstoneItem.getItemMeta();
        redstoneMeta.setDisplayName("§c§lDelete Warp");
        redstoneMeta.setLore(Arrays.asList("§7Click to delete","§7an existing warp!"));
        redstoneItem.setItemMeta(redstoneMeta);

        inv.setItem(6, redstoneItem);

        for (Warp warp : Warps.getWarps().getLoadedWarps()){ // For every warp create a title for an item with the warp name.
            ItemStack warpItem = new ItemStack(Material.EMPTY_MAP, 1); // Create a map item
            ItemMeta warpMeta = warpItem.getItemMeta(); // Create an item meta for the map item

            warpMeta.setDisplayName("§b§l" + warp.getName()); // Display name of the warp
            warpMeta.setLore(Arrays.asList("§7Click to view more", "§7information about this warp.")); // Display some text to the player
            warpItem.setItemMeta(warpMeta); // Apply the name and lore to the map
            // addItem fills the first empty slot, so warp items start at slot 18. Only 36 fit in
            // the 54 slots, and items that do not fit are not shown.
            inv.addItem(warpItem); // Add the item to inventory
        }

        player.openInventory(inv); // Open the GUI.
    }

    /**
     * Places a border pane in the GUI.
     * @param slot Where the border goes
     * @param color The color of the border
     */
    public static void createBorder(int slot, int color){
        // The color is passed as the item's data byte, so it must fit in a byte.
        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)color);
        inv.setItem(slot, item);
    }
}
