/* Stand-in for the Bukkit API. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
    public enum RegainReason {
        REGEN, SATIATED, EATING, MAGIC
    }

    private final RegainReason regainReason;

    /**
     * Unlike Bukkit, no amount is carried.
     */
    public EntityRegainHealthEvent(Entity entity, RegainReason regainReason) {
        super(entity);
        this.regainReason = regainReason;
    }

    public RegainReason getRegainReason() {
        return regainReason;
    }
}
