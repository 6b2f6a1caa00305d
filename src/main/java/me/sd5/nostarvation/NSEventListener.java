/*
 * Replaces hunger with direct healing for players who lack the nostarvation.hunger permission;
 * players who have it are skipped by every handler and keep normal behaviour. For the rest, all
 * food-level changes and SATIATED regeneration are cancelled and the food level is filled on join.
 * Right-clicking with a listed food, or clicking a cake block, adds that food's Food health to the
 * player's health. Both eating handlers receive the same interact event, and onPlayerEat drops
 * every cake click so only onPlayerEatCake handles cake.
 */
package me.sd5.nostarvation;

import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NSEventListener implements Listener {

    @EventHandler
    public void onPlayerEat(PlayerInteractEvent event) {
        if (event.getPlayer().hasPermission(new Permission("nostarvation.hunger"))) return;
        // Only right-clicks can eat; left-clicks and physical actions are left alone.
        if ((event.getAction() != Action.RIGHT_CLICK_AIR) && (event.getAction() != Action.RIGHT_CLICK_BLOCK)) return;
        // Clicking a cake block with any item belongs to onPlayerEatCake, so it is dropped here to
        // avoid applying health twice.
        if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) && (event.getClickedBlock().getType() == Material.CAKE_BLOCK)) return;
        if (event.getItem() == null) return;
        // A cake item in hand is placed as a block rather than eaten.
        if (event.getItem().getType() == Material.CAKE) return;
        // The material name must equal a Food constant name exactly; any other held item is
        // ignored.
        if (!Food.contains(event.getItem().getType().name())) return;

        final Food food = Food.valueOf(event.getItem().getType().name());
        // A health of 0 leaves the click to the server's normal handling.
        if (food.getHealth() == 0) return;
        // At full health (20), only harmful food has an effect; healing food then falls through to
        // normal handling.
        if ((event.getPlayer().getHealth() < 20) || (food.getHealth() < 0)) {
            // The result is clamped to 0..20. For example, 17 + APPLE 4 = 21 becomes 20, and 3 +
            // ROTTEN_FLESH -4 = -1 becomes 0.
            event.getPlayer().setHealth(Math.min(Math.max(event.getPlayer().getHealth() + food.getHealth(), 0), 20));

            if (food.getHealth() < 0) {
                // Health has already been set at this point, so reaching 0 plays the death effect
                // and anything above 0 plays the hurt effect.
                if (event.getPlayer().getHealth() <= 0) {
                    event.getPlayer().playEffect(EntityEffect.DEATH);
                } else {
                    event.getPlayer().playEffect(EntityEffect.HURT);

                    if (NSMain.c.getBoolean("uneatable-food.add-potion-effects", false)) {
                        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1)); // 5 sec, lvl 2 slow
                        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1)); // 5 sec, lvl 2 weakness
                    }
                }
            }
            // Denying the item use stops the normal eating or drinking. The next line then removes
            // one item of the same type id from the inventory by hand.
            event.setUseItemInHand(Event.Result.DENY);
            event.getPlayer().getInventory().removeItem(new ItemStack(event.getItem().getTypeId(), 1));
            // The bowl is returned only when enabled in config (default false); the milk bucket
            // below defaults to true.
            if ((food == Food.MUSHROOM_SOUP) && NSMain.c.getBoolean("mushroom_soup.return-bowl", false)) {
                event.getPlayer().getInventory().addItem(new ItemStack(Material.BOWL, 1));
            }
            if ((food == Food.MILK_BUCKET) && NSMain.c.getBoolean("milk_bucket.return-bucket", true)) {
                event.getPlayer().getInventory().addItem(new ItemStack(Material.BUCKET, 1));
            }
        }
    }

    @EventHandler
    public void onPlayerEatCake(PlayerInteractEvent event) {
        if (event.getPlayer().hasPermission(new Permission("nostarvation.hunger"))) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // The item in hand is not checked, so clicking a cake block with anything takes a bite.
        if (event.getClickedBlock().getType() != Material.CAKE_BLOCK) return;

        final Food food = Food.CAKE;
        if (food.getHealth() == 0) return;
        if ((event.getPlayer().getHealth() < 20) || (food.getHealth() < 0)) {
            event.getPlayer().setHealth(Math.min(Math.max(event.getPlayer().getHealth() + food.getHealth(), 0), 20));

            if (food.getHealth() < 0) {
                if (event.getPlayer().getHealth() <= 0) {
                    event.getPlayer().playEffect(EntityEffect.DEATH);
                } else {
                    event.getPlayer().playEffect(EntityEffect.HURT);

                    if (NSMain.c.getBoolean("uneatable-food.add-potion-effects", false)) {
                        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1)); // 5 sec, lvl 2 slow
                        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1)); // 5 sec, lvl 2 weakness
                    }
                }
            }
            // The six lines that follow remove one bite from the cake block. Each bite raises the
            // block data by 1; at data 5 the block becomes air, so a fresh cake at 0 disappears on
            // the sixth bite.
            event.setUseItemInHand(Event.Result.DENY);
            final Block cake = event.getClickedBlock();
            final byte data = cake.getData();
            if (data == 0x5) {
                cake.setType(Material.AIR);
            } else {
                cake.setData((byte) (data + 0x1));
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (event.getPlayer().hasPermission(new Permission("nostarvation.hunger"))) return;
        // Fills the food bar on join; since every later food-level change is cancelled, it stays
        // full.
        event.getPlayer().setFoodLevel(20);
    }

    @EventHandler
    public void onPlayerRegainHealth(EntityRegainHealthEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        final Player player = (Player) event.getEntity();
        if (player.hasPermission(new Permission("nostarvation.hunger"))) return;

        // Only SATIATED regeneration is cancelled, so health comes back through eating and other
        // regain reasons.
        if (event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerFoodLevelChange(FoodLevelChangeEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        final Player player = (Player) event.getEntity();
        if (player.hasPermission(new Permission("nostarvation.hunger"))) return;

        // Cancels every food-level change, both drains and gains, for players without the
        // permission.
        event.setCancelled(true);
    }
}
