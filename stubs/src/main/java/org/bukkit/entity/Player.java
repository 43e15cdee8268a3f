// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {
    private final Location location;

    public Player(String name, Location location, List<String> permissions) {
        super(name, permissions);
        this.location = location;
    }

    /**
     * Returns the same fixed object on each call, where Bukkit gives a fresh copy.
     */
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public boolean isOnline() { return true; }
    public Player getPlayer() { return this; }
}
