// Stand-in for a Bukkit world: flat, its ground at y 64; it prints what happens as "[world] ...".
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class World {
    public static final int GROUND = 64;
    private final Server server;
    private final List<FallingBlock> falling = new ArrayList<>();

    public World(Server server) {
        this.server = server;
    }

    /**
     * The data byte is ignored here.
     */
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        FallingBlock block = new FallingBlock(location, material);
        falling.add(block);
        System.out.println("[world] falling " + material + " spawned at " + location);
        return block;
    }

    public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        // Only prints; unlike Bukkit, no blocks or entities are affected.
        System.out.println("[world] explosion at " + new Location(this, x, y, z) + " power " + power + " fire " + setFire + " breakBlocks " + breakBlocks);
    }

    /** Falling blocks come straight down and are placed, unless a listener cancels that. */
    public void land() throws ReflectiveOperationException {
        for (FallingBlock block : falling) {
            block.location = new Location(this, block.location.getX(), GROUND, block.location.getZ());
            EntityChangeBlockEvent event = new EntityChangeBlockEvent(block);
            server.callEvent(event);
            if (!event.isCancelled())
                System.out.println("[world] " + block.material + " placed at " + block.location);
        }
        falling.clear();
    }
}
