// Stand-in for Bukkit's FallingBlock.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class FallingBlock {
    private final UUID id = UUID.randomUUID();
    public final Material material;
    public Location location;
    public Vector velocity;

    public FallingBlock(Location location, Material material) {
        this.location = location;
        this.material = material;
    }

    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Only stored; nothing moves the block by it, unlike Bukkit.
     */
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
