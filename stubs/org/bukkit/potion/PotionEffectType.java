// Stand-in for the Bukkit server: the kinds of potion effect that the plug-in uses.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
