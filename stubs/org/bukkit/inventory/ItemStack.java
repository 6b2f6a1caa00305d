/* Stand-in for the Bukkit API. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(int typeId, int amount) {
        // Ids are enum ordinals here, not Bukkit's ids.
        this(Material.values()[typeId], amount);
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.ordinal();
    }

    public int getAmount() {
        return amount;
    }
}
