// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    /**
     * Fixed false here, where Bukkit reports the player's real status.
     */
    default boolean isOnline() { return false; }
    default Player getPlayer() { return null; }
}
