/*
 * Handles clicks in the warp menus. Each click first builds two anvil prompts: one creates a warp
 * at the player's location from the typed name, and the other deletes the named warp. The
 * inventory title and the clicked item's name then decide the action. In the main menu, the three
 * option names open the create prompt, a teleport list or the delete prompt, and any other name is
 * matched against the loaded warps to open a hopper info view. In the teleport list, the clicked
 * name picks the warp to teleport to, and clicks inside a warp's hopper view are cancelled.
 */
package net.obdalix.warps.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obdalix.warps.Warps;
import net.obdalix.warps.anvil.SearchGUI;
import net.obdalix.warps.warp.Warp;
import net.obdalix.warps.warp.WarpManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WarpGUIListeners implements Listener {
    @EventHandler(priority = EventPriority.MONITOR)
    public void onInventoryClick(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();

        // Both prompts are built on every click, even when the click opens neither. Each acts only
        // when the player takes the output slot, and the prompt is then closed and destroyed.
        SearchGUI createGUI = new SearchGUI(player, new SearchGUI.AnvilClickEventHandler() {
            @Override
            public void onAnvilClick(SearchGUI.AnvilClickEvent event) {
                if (event.getSlot() == SearchGUI.AnvilSlot.OUTPUT){
                    event.setWillClose(true);
                    event.setWillDestroy(true);

                    // The lookup is case-sensitive, so a name that differs only in case counts as
                    // a new warp.
                    Warp warp = Warps.getWarps().getWarp(event.getName());

                    if (warp != null){
                        player.sendMessage("§4§l<!> §cThat warp already exists!");
                    } else {
                        WarpManager manager = new WarpManager();
                        // The warp is placed at the player's exact location, while the create
                        // subcommand adds 0.5, 1.0, 0.5 first.
                        manager.createWarp(event.getName(), player.getLocation());
                        player.sendMessage("§2§l<!> §aYou created warp §a§l" + event.getName() + " §aat your location.");
                    }
                }
            }
        });
        ItemStack defaultName = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta defmeta = defaultName.getItemMeta();
        defmeta.setDisplayName("Warp");
        defaultName.setItemMeta(defmeta);
        // The anvil's left input holds a name tag called "Warp", so the rename field starts with
        // that text.
        createGUI.setSlot(SearchGUI.AnvilSlot.INPUT_LEFT, defaultName);

        SearchGUI deleteGUI = new SearchGUI(player, new SearchGUI.AnvilClickEventHandler(){
            @Override
            public void onAnvilClick(SearchGUI.AnvilClickEvent event){
                if (event.getSlot() == SearchGUI.AnvilSlot.OUTPUT){
                    event.setWillClose(true);
                    event.setWillDestroy(true);

                    Warp warp = Warps.getWarps().getWarp(event.getName());
                    if (warp == null){
                        player.sendMessage("§4§l<!> §cThat warp does not exists!");
                    } else {
                        WarpManager manager = new WarpManager();
                        // Unlike the delete subcommand, this branch does not itself remove the
                        // warp from the loaded set.
                        manager.deleteWarp(event.getName());
                        player.sendMessage("§4§l<!> §cYou deleted warp §c§l" + event.getName() + "§c!");
                    }
                }
            }
        });
        ItemStack deleteItem = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta deleteMeta = deleteItem.getItemMeta();
        deleteMeta.setDisplayName("Warp");
        deleteItem.setItemMeta(deleteMeta);
        deleteGUI.setSlot(SearchGUI.AnvilSlot.INPUT_LEFT, deleteItem);


        if (event.getWhoClicked() instanceof Player) {
            // An inventory without a title cannot match any menu, so the click is ignored.
            if (event.getInventory().getName() == null) return;
            if (event.getCurrentItem() != null && event.getInventory() != null && !event.getCurrentItem().getType().equals(Material.AIR)) {
                if (event.getCurrentItem().getType() == null) return;
                String displayName = event.getCurrentItem().getItemMeta().getDisplayName();
                if (displayName == null) displayName = ""; // An item without a custom name, such as a border pane
                // Menus are recognised only by exact title, so these strings must stay identical
                // to the titles used when the inventories are created.
                if (event.getInventory().getName().equals("§f§lWarps §8§l- §7Main Menu")) { // If the menu that is being clicked on was the main warps GUI
                    event.setCancelled(true); // Cancel the event
                    // The menu is closed before the next anvil or inventory opens, so the new view
                    // replaces it.
                    player.closeInventory();
                    if (displayName.equals("§a§lCreate Warp")) {
                        if (!player.hasPermission("warps.create")) {
                            player.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                            return;
                        }
                        createGUI.open();
                    } else if (displayName.equals("§6§lTeleport to Warp")) {
                        Inventory inventory = Bukkit.createInventory(null, 9 * 4, "§f§lWarps §8§l- §7Teleport");
                        for (Warp warp : Warps.getWarps().getLoadedWarps()) {
                            ItemStack item = new ItemStack(Material.EMPTY_MAP, 1);
                            ItemMeta meta = item.getItemMeta();
                            meta.setDisplayName("§3§l" + warp.getName());
                            meta.setLore(Arrays.asList("§7Click to teleport", "§7to this warp!"));
                            item.setItemMeta(meta);
                            inventory.addItem(item);
                        }
                        player.openInventory(inventory);
                    } else if (displayName.equals("§c§lDelete Warp")) {
                        if (!player.hasPermission("warps.delete")) {
                            player.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                            return;
                        }
                        deleteGUI.open();
                    } else {
                        // Warp items in the main menu carry the "§b§l" prefix, so stripping it
                        // leaves the bare name; for example, "§b§lspawn" becomes "spawn". If no
                        // warp matches, nothing opens.
                        for (Warp warp : Warps.getWarps().getLoadedWarps()) {
                            if (displayName.replace("§b§l", "").equals(warp.getName())) {
                                // The hopper's five slots hold panes in 0, 1, 3 and 4 and the info
                                // map in slot 2. Its title is the warp name with the same prefix,
                                // and the check at the end of the method relies on that.
                                final Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§b§l" + warp.getName());
                                inv.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15));
                                inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15));
                                inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15));
                                inv.setItem(4, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15));

                                ItemStack stack = new ItemStack(Material.EMPTY_MAP, 1);
                                ItemMeta meta = stack.getItemMeta();
                                meta.setDisplayName("§e§lINFORMATION:");
                                List<String> lore = new ArrayList<>();
                                // Coordinates are rounded to whole numbers, so an X of 10.5 shows
                                // as 11 and -3.2 shows as -3.
                                lore.add("§e§lX §e" + Math.round(warp.getLocation().getX()));
                                lore.add("§e§lY §e" + Math.round(warp.getLocation().getY()));
                                lore.add("§e§lZ §e" + Math.round(warp.getLocation().getZ()));
                                // These two lines are fixed text and are not read from the warp.
                                lore.add("§e§lCenter Block §etrue");
                                lore.add("§e§lEnabled §etrue");
                                meta.setLore(lore);
                                stack.setItemMeta(meta);
                                inv.setItem(2, stack);
                                player.openInventory(inv);
                            }
                        }
                    }
                } else if (event.getInventory().getName().equals("§f§lWarps §8§l- §7Teleport")) {
                    event.setCancelled(true);
                    player.closeInventory();
                    // The permission is checked only on the second click, so a player without
                    // warps.tp can still open the list but cannot teleport.
                    if (!player.hasPermission("warps.tp")) {
                        player.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                        return;
                    }
                    // Teleport-list items use the "§3§l" prefix added when the list was built, so
                    // stripping it gives the warp name.
                    Warp warp = Warps.getWarps().getWarp(displayName.replace("§3§l", ""));
                    if (warp != null) {
                        WarpManager.teleportToWarp(player, warp);
                    } else {
                        // This branch runs when the clicked name matches no warp, for example when
                        // the warp was removed after the list was built.
                        player.sendMessage("§4§l<!> A FATAL ERROR OCCURED - NullPointerException");
                        player.sendMessage("§4§l<!> §7Please contact the plugin owner immediately!");
                    }
                }

                // This loop runs after both title branches, for any inventory. A title that equals
                // a warp name once its prefix is removed marks a hopper info view, and cancelling
                // the click keeps its items in place.
                for (Warp warp : Warps.getWarps().getLoadedWarps()) {
                    if (event.getInventory().getName().replace("§b§l", "").equals(warp.getName())) {
                        event.setCancelled(true);
                    }
                }
            }
        }
    }
}
