// Stand-in for the Bukkit server: the item types that the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, COMPASS, EMERALD_BLOCK, EMPTY_MAP, NAME_TAG, REDSTONE_BLOCK, STAINED_GLASS_PANE
}
