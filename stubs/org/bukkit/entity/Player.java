/* Stand-in for the Bukkit API: a player's state, set by the plug-in and read back by the host. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity {
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();
    private int health;
    private int foodLevel;
    private EntityEffect lastEffect;

    public Player(int health, String... permissions) {
        this.health = health;
        this.permissions = Arrays.asList(permissions);
    }

    public boolean hasPermission(Permission permission) {
        return permissions.contains(permission.getName());
    }

    public int getHealth() {
        return health;
    }

    /**
     * Any value is stored; Bukkit throws IllegalArgumentException for health below zero or above
     * the maximum.
     */
    public void setHealth(int health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public EntityEffect getLastEffect() {
        return lastEffect;
    }

    public void playEffect(EntityEffect effect) {
        lastEffect = effect;
    }

    public List<PotionEffect> getPotionEffects() {
        return potionEffects;
    }

    public void addPotionEffect(PotionEffect effect) {
        potionEffects.add(effect);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
