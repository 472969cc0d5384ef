package net.obdalix.warps.command;

import net.obdalix.warps.Warps;
import net.obdalix.warps.gui.WarpGUI;
import net.obdalix.warps.warp.Warp;
import net.obdalix.warps.warp.WarpManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Handles the command arguments of /warps
 */
public class WarpCommand implements CommandExecutor, Listener {
    /*
    Checks if a warp is running
     */
    boolean running = false;

    /*
    On command method. Runs commands.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checks if the command is warps
        if (command.getName().equalsIgnoreCase("warps")){
            // The console is rejected before any permission check, so no subcommand can run from
            // the console.
            if (!(sender instanceof Player)) { // If the command is not run by a player
                sender.sendMessage("§4§l<!> §cOnly players can use this command!");
                return true;
            }
            // After this cast, a player without warps.maincmd can only reach 'tp'. Any other
            // subcommand, or no argument at all, shows only the tp usage line.
            Player pl = (Player) sender; // Gets player
            // If the player does not have permission to use the main command, and the subcommand is not 'tp'
            if (!pl.hasPermission("warps.maincmd") && !(args.length > 0 && args[0].equalsIgnoreCase("tp"))) {

                // IF A PLAYER DOES NOT HAVE PERMISSION TO USE THE MAIN COMMAND
                // THEN DISPLAY THIS STRING
                pl.sendMessage("§8§m----------------------------------------");
                pl.sendMessage("§f/warps §etp §8<Name> §7§oTeleport to a warp");
                pl.sendMessage("§8§m----------------------------------------");
                return true;
            }
            // An empty argument list only gets this far with warps.maincmd, because the 'tp'
            // exception above needs at least one argument.
            if (args.length == 0) {
                // IF A PLAYER HAS PERMISSION TO USE THE MAIN COMMAND
                // DISPLAY THIS STRING
                pl.sendMessage("§8§m----------------------------------------");
                pl.sendMessage("§f/warps §ecreate §8<Name> §7§oCreate a warp");
                pl.sendMessage("§f/warps §etp §8<Name> §7§oTeleport to a warp");
                pl.sendMessage("§f/warps §edelete §8<Name> §7§oDelete a warp");
                pl.sendMessage("§f/warps §elist §7§oList all warps");
                pl.sendMessage("§f/warps §einfo §8<Name> §7§oGet a warp's info");
                pl.sendMessage("§f/warps §egui §7§oOpen the Warp GUI");
                pl.sendMessage("§8§m----------------------------------------");

                return true;
            }

            // Copy the first argument to a variable named 'cmd'
            String cmd = args[0];

            // Subcommands are matched case-insensitively, but warp names are not (see getWarp).
            if (cmd.equalsIgnoreCase("create")) { // If the subcommand is 'create'
                if (!(pl.hasPermission("warps.create"))) { // If the player does not have permission to use this command
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }
                // Arguments after the second are ignored, so a name typed with spaces keeps only
                // its first word.
                if (args.length == 1){ // If only '/warps create'
                    pl.sendMessage("§4§l<!> §cPlease specify a name for this warp!");
                    return true;
                }
                String name = args[1]; // Value of the second argument in a variable called name
                if (Warps.getWarps().getWarp(name) == null) { // If a warp with that name does not exist
                    WarpManager manager = new WarpManager(); // Get warp manager
                    // The stored point is shifted from the player's position. For example,
                    // standing at 10.2, 64, -3.7 stores 10.7, 65, -3.2.
                    manager.createWarp(name, pl.getLocation().add(0.5, 1.0, 0.5)); // Create warp with the specified name at the specified location.
                    pl.sendMessage("§2§l<!> §aYou created warp §a§l" + name + "§a!");
                } else { // If a warp with that name already exists, display that a warp with that name already exists
                    pl.sendMessage("§4§l<!> §cA warp with that already exists.");
                }
            } else if(cmd.equalsIgnoreCase("delete")) { // If the subcommand is 'delete'
                if (!pl.hasPermission("warps.delete")) { // If the player does not have permission to perform this command
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }
                if (args.length == 1){ // If the player only enters /warps delete
                    pl.sendMessage("§4§l<!> §cPlease specify a warp to delete!");
                    return true;
                }
                String name = args[1]; // Get warp name from subcommand
                if (Warps.getWarps().getWarp(name) != null) { // If warp exists
                    WarpManager manager = new WarpManager(); // Get warp manager
                    manager.deleteWarp(name); // Delete the specified warp
                    // The warp is looked up again after deleteWarp. If it is already gone from the
                    // set, getWarp returns null and remove(null) leaves the set unchanged.
                    Warps.getWarps().getLoadedWarps().remove(Warps.getWarps().getWarp(name)); // Remove the warp from the hashset
                    pl.sendMessage("§2§l<!> §aYou deleted warp §a§l" + name + "§a!"); // Send message
                } else {
                    pl.sendMessage("§4§l<!> §cThere's no warp with that name!");
                }
            } else if(cmd.equalsIgnoreCase("list")){
                if (!pl.hasPermission("warps.list")){
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }

                // Send list of warps
                pl.sendMessage("§8§m----------------------------------------");
                pl.sendMessage("§f§lWarp List §8- §7List of all the existing warps");
                pl.sendMessage(" ");
                // HashSet iteration order is unspecified, so the listed order can differ between
                // calls.
                for (Warp w : Warps.getWarps().getLoadedWarps()){
                    pl.sendMessage("§8§l> §f/warp tp " + w.getName());
                }
                pl.sendMessage("§8§m----------------------------------------");
            } else if(cmd.equalsIgnoreCase("info")){ // If subcommand is info
                if (!pl.hasPermission("warps.info")){
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }
                if (args.length == 1){
                    pl.sendMessage("§4§l<!> §cPlease specify a warp to view it's info!");
                    return true;
                }
                String name = args[1];
                if (Warps.getWarps().getWarp(name) != null){ // If warp exists
                    Warp warp= Warps.getWarps().getWarp(name); // Get warp
                    // Send info
                    pl.sendMessage("§8§m----------------------------------------"); // Display top border
                    pl.sendMessage("§f§l" + warp.getName() + " §8§l- §7Warp Information"); // Display warp name
                    // These are the raw double values, unlike the info hopper in the GUI, which
                    // rounds them.
                    pl.sendMessage("§8§l> §f§lX§8: §f" + warp.getLocation().getX()); // Display X coordinate
                    pl.sendMessage("§8§l> §f§lY§8: §f" + warp.getLocation().getY()); // Display Y coordinate
                    pl.sendMessage("§8§l> §f§lZ§8: §f" + warp.getLocation().getZ()); // Display Z coordinate
                    pl.sendMessage("§8§l> §f§lYaw§8: §f" + warp.getLocation().getYaw()); // Display Yaw coordinate
                    pl.sendMessage("§8§l> §f§lPitch§8: §f" + warp.getLocation().getPitch()); // Display Pitch coordinate
                    pl.sendMessage("§8§m----------------------------------------"); // Display bottom border
                } else { // If warp does not exist
                    // Send fail
                    pl.sendMessage("§4§l<!> §cThere is no warp with that name!");
                }
            } else if(cmd.equalsIgnoreCase("tp")) {
                if (!pl.hasPermission("warps.tp")){ // If teleport permission is not in the permission list
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }
                if (args.length == 1){ // If the player only enters /warps tp
                    pl.sendMessage("§4§l<!> §cPlease specify a warp to teleport to!");
                    return true;
                }
                String name = args[1]; // Warp name to a variable.
                if (Warps.getWarps().getWarp(name) != null) { // If warp with that name exists
                    WarpManager.teleportToWarp(pl, Warps.getWarps().getWarp(name)); // Teleport to warp
                } else { // If warp with that name specifies does not exist
                    pl.sendMessage("§4§l<!> §cThere is no warp with that name."); // Send message
                }
            } else if (cmd.equalsIgnoreCase("gui")){ // If subcommand is gui
                if (!pl.hasPermission("warps.gui")){
                    pl.sendMessage("§4§l<!> §cYou do not have permission to use this command!");
                    return true;
                }
                WarpGUI.openWarpGUI(pl); // Open the gui for the player
            } else {
                // IF SUBCOMMAND IS INVALID
                pl.sendMessage("§4§l<!> §cInvalid command usage!");
            }
            // Every branch under 'warps' returns true, so Bukkit never prints the plugin.yml usage
            // text for this command.
            return true;
        }
        // Returns false only for command names other than 'warps'.
        return false;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player pl = e.getPlayer();
        // Only whole-block coordinates are compared, so turning the head or moving within one
        // block never cancels. X going from 10.2 to 10.9 stays in block 10; going from 10.9 to
        // 11.0 cancels.
        if (e.getFrom().getBlockX() != e.getTo().getBlockX()
                || e.getFrom().getBlockY() != e.getTo().getBlockY()
                || e.getFrom().getBlockZ() != e.getTo().getBlockZ()){
            // Players are tracked by name, so the check matches the same string that was added to
            // the warping list.
            if (Warps.getWarping().contains(pl.getName())){
                pl.sendMessage("§4§l<!> §cYou cancelled the timer due to moving.");
                Warps.getWarping().remove(pl.getName());
            }
        }
    }
}
