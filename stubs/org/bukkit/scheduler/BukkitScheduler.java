// Stand-in for the Bukkit server: runs each task once its ticks have passed.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(currentTick + Math.max(delay, 1), task));
        return ++lastId;
    }

    /** The host's part: one tick passes, and the tasks that are due run in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
            if (task.getKey() <= currentTick) {
                tasks.remove(task);
                try {
                    task.getValue().run();
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught and printed to standard error, whereas
                    // Bukkit logs any Throwable.
                    e.printStackTrace();
                }
            }
        }
    }
}
