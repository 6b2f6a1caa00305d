/* Stand-in for the Bukkit API: item counts by material. */
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
    private final Map<Material, Integer> amounts = new EnumMap<Material, Integer>(Material.class);

    public void addItem(ItemStack item) {
        amounts.merge(item.getType(), item.getAmount(), Integer::sum);
    }

    /**
     * Returns nothing; Bukkit returns the items it could not remove.
     */
    public void removeItem(ItemStack item) {
        amounts.computeIfPresent(item.getType(), (type, amount) -> amount > item.getAmount() ? amount - item.getAmount() : null);
    }

    public int getAmount(Material type) {
        return amounts.getOrDefault(type, 0);
    }
}
