// Stand-in for Bukkit's EntityChangeBlockEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.FallingBlock;

public class EntityChangeBlockEvent {
    private final FallingBlock entity;
    private boolean cancelled;

    /**
     * Carries no block or target material, unlike Bukkit's event.
     */
    public EntityChangeBlockEvent(FallingBlock entity) {
        this.entity = entity;
    }

    public FallingBlock getEntity() { return entity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
