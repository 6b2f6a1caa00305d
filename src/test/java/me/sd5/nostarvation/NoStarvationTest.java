/*
 * Runs the NoStarvation plug-in end to end through the stub server. A food.yml with out-of-range
 * values is written first, and the plug-in is enabled once for the whole class. Each test then
 * sends console commands or fires events, and checks the player, the inventory, blocks and files.
 * The server, the Food health values and NSMain.c are static and shared by all tests, so the tests
 * that switch a config option set it back right after the call that needs it.
 */
package me.sd5.nostarvation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plug-in is started once, as the stand-in server starts it; each test uses foods of its own.
class NoStarvationTest {
    @TempDir
    static File plugins;
    static Server server;
    static File data;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each test; within one
     * test, replies pile up and ns returns all of them so far.
     */
    final List<String> messages = new ArrayList<String>();

    @BeforeAll
    static void start() throws Exception {
        data = new File(plugins, "NoStarvation");
        data.mkdirs();
        // Written before start() so that the plug-in reads these values; 25 and -30 lie outside
        // what the plug-in keeps, and the first test expects 20 and -20.
        Files.writeString(new File(data, "food.yml").toPath(), "COOKIE: 25\nPORK: -30\n");
        server = new Server(plugins);
        server.start();
    }

    String ns(String line) {
        // The stub's dispatchCommand returns the executor's answer, so this fails on an unknown
        // command or an executor returning false; messages::add works as a CommandSender because
        // that interface has one method.
        assertTrue(server.dispatchCommand(messages::add, line));
        return String.join("\n", messages);
    }

    // Clicks with one of two items of the food in the inventory, or with an empty hand for null.
    PlayerInteractEvent eat(Player player, Action action, Material food, Block block) {
        // Two are added so that eating one leaves one, as the eating test asserts.
        if (food != null) player.getInventory().addItem(new ItemStack(food, 2));
        // The event carries a one-item stack, or null for an empty hand.
        final PlayerInteractEvent event = new PlayerInteractEvent(player, action, (food == null) ? null : new ItemStack(food, 1), block);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void startWritesConfigAndClampedFood() throws Exception {
        final String config = Files.readString(new File(data, "config.yml").toPath());
        // These are defaults copied into config.yml when the plug-in saves it.
        assertTrue(config.contains("  add-potion-effects: false") && config.contains("  return-bowl: false") && config.contains("  return-bucket: true"));
        final String food = Files.readString(new File(data, "food.yml").toPath());
        for (final Food f : Food.values()) {
            assertTrue(food.contains(f.name() + ": "));
        }
        assertTrue(food.contains("COOKIE: 20"));
        // -30 from the file is held as -20 in memory.
        assertEquals(-20, Food.PORK.getHealth());
    }

    @Test
    void nsAlonePrintsHelp() {
        assertTrue(ns("ns").contains("Help menu"));
    }

    @Test
    void nsFoodPrintsHealthOrValidFoods() {
        assertTrue(ns("NS aPPle").contains("APPLE has health 4\n\u00A77The default health of APPLE is 4."));
        assertTrue(ns("ns pie").contains("Unknown food pie\n\u00A77Valid foods are: APPLE, BREAD, CAKE,"));
    }

    @Test
    void nsChangesHealthAndKeepsIt() {
        assertTrue(ns("ns bread 10").contains("Changed health of BREAD to 10"));
        // Food.load rereads food.yml, so 10 here proves the change was saved to the file, not just
        // set in memory.
        Food.load();
        assertEquals(10, Food.BREAD.getHealth());
        // DEFAULT puts BREAD back to its default of 6 for the other tests.
        ns("ns bread DEFAULT");
        Food.load();
        assertEquals(6, Food.BREAD.getHealth());
        assertTrue(ns("ns bread ten").contains("Health must be a number"));
        assertTrue(ns("ns bread 1 2").contains("Too many arguments."));
    }

    @Test
    void eatingHealsUpToFullAndUsesOneItem() {
        final Player player = new Player(10);
        // Health 10 plus grilled pork gives 18, and DENY keeps the game from also using the item;
        // the stack of 2 drops to 1.
        assertEquals(Result.DENY, eat(player, Action.RIGHT_CLICK_AIR, Material.GRILLED_PORK, null).useItemInHand());
        assertEquals(18, player.getHealth());
        assertEquals(1, player.getInventory().getAmount(Material.GRILLED_PORK));
        // A right click on a block eats as well: 18 plus 8 is capped at 20, and the stack goes 1 +
        // 2 - 1 = 2.
        eat(player, Action.RIGHT_CLICK_BLOCK, Material.GRILLED_PORK, new Block(Material.AIR));
        assertEquals(20, player.getHealth());
        // At full health the golden apple is not eaten and useItemInHand stays DEFAULT.
        assertEquals(Result.DEFAULT, eat(player, Action.RIGHT_CLICK_AIR, Material.GOLDEN_APPLE, null).useItemInHand());
        player.setHealth(10);
        // A left click, a food set to 0 and a cake item all leave health at 10, as asserted below.
        eat(player, Action.LEFT_CLICK_AIR, Material.GOLDEN_APPLE, null);
        ns("ns melon 0");
        eat(player, Action.RIGHT_CLICK_AIR, Material.MELON, null);
        eat(player, Action.RIGHT_CLICK_AIR, Material.CAKE, null);
        assertEquals(10, player.getHealth());
        // return-bowl is false by default, so no bowl comes back.
        eat(player, Action.RIGHT_CLICK_AIR, Material.MUSHROOM_SOUP, null);
        assertEquals(0, player.getInventory().getAmount(Material.BOWL));
        player.setHealth(1);
        // return-bucket is true by default, so the milk leaves a bucket.
        eat(player, Action.RIGHT_CLICK_AIR, Material.MILK_BUCKET, null);
        // Switched on for this one call only and reset, so later tests see the default.
        NSMain.c.set("mushroom_soup.return-bowl", true);
        eat(player, Action.RIGHT_CLICK_AIR, Material.MUSHROOM_SOUP, null);
        NSMain.c.set("mushroom_soup.return-bowl", false);
        // 15 is the 1 set above plus what the milk and the second soup add.
        assertEquals(15, player.getHealth());
        assertEquals(1, player.getInventory().getAmount(Material.BUCKET));
        assertEquals(1, player.getInventory().getAmount(Material.BOWL));
    }

    @Test
    void harmfulFoodHurtsAndKills() {
        final Player player = new Player(20);
        // 20 drops to 16 with a HURT effect, and no potion effects are added while
        // add-potion-effects is false.
        eat(player, Action.RIGHT_CLICK_AIR, Material.ROTTEN_FLESH, null);
        assertEquals(16, player.getHealth());
        assertEquals(EntityEffect.HURT, player.getLastEffect());
        assertTrue(player.getPotionEffects().isEmpty());
        NSMain.c.set("uneatable-food.add-potion-effects", true);
        eat(player, Action.RIGHT_CLICK_AIR, Material.ROTTEN_FLESH, null);
        NSMain.c.set("uneatable-food.add-potion-effects", false);
        // Index 1 shows that at least two effects were added on that bite, the second being
        // WEAKNESS.
        assertEquals(PotionEffectType.WEAKNESS, player.getPotionEffects().get(1).getType());
        player.setHealth(1);
        // From health 1 the spider eye ends at 0, not below, and plays DEATH.
        eat(player, Action.RIGHT_CLICK_AIR, Material.SPIDER_EYE, null);
        assertEquals(0, player.getHealth());
        assertEquals(EntityEffect.DEATH, player.getLastEffect());
    }

    @Test
    void cakeBlockHealsAndLosesASlice() {
        final Player player = new Player(2);
        final Block cake = new Block(Material.CAKE_BLOCK);
        // The block data counts the slices already eaten.
        cake.setData((byte) 4);
        eat(player, Action.RIGHT_CLICK_BLOCK, Material.APPLE, cake);
        assertEquals(8, player.getHealth());
        // One slice eaten moves the data from 4 to 5 and takes health from 2 to 8.
        assertEquals(5, cake.getData());
        // An empty hand still eats from the cake; at data 5 the next slice removes the block.
        eat(player, Action.RIGHT_CLICK_BLOCK, null, cake);
        assertEquals(Material.AIR, cake.getType());
    }

    @Test
    void hungerAndSatiatedRegainAreBlockedUnlessPermitted() {
        // The first pass gives the player a permission other than nostarvation.hunger; the second
        // gives that permission.
        for (final String permission : new String[] { "", "nostarvation.hunger" }) {
            final Player player = new Player(8, permission);
            final Block cake = new Block(Material.CAKE_BLOCK);
            final FoodLevelChangeEvent change = new FoodLevelChangeEvent(player);
            final EntityRegainHealthEvent satiated = new EntityRegainHealthEvent(player, RegainReason.SATIATED);
            final EntityRegainHealthEvent magic = new EntityRegainHealthEvent(player, RegainReason.MAGIC);
            server.getPluginManager().callEvent(new PlayerJoinEvent(player));
            server.getPluginManager().callEvent(change);
            server.getPluginManager().callEvent(satiated);
            server.getPluginManager().callEvent(magic);
            eat(player, Action.RIGHT_CLICK_AIR, Material.APPLE, null);
            eat(player, Action.RIGHT_CLICK_BLOCK, null, cake);
            // Without the permission, hunger events are cancelled, the food level is held at 20
            // and eating adds 10 (8 to 18); with it, nothing is cancelled, the food level stays 0
            // and health stays 8.
            final boolean blocked = permission.isEmpty();
            assertEquals(blocked ? 20 : 0, player.getFoodLevel());
            assertEquals(blocked, change.isCancelled() && satiated.isCancelled());
            assertEquals(blocked ? 18 : 8, player.getHealth());
            // A MAGIC regain is let through in both passes.
            assertFalse(magic.isCancelled());
        }
    }

    @Test
    void tabCompleteListsEveryFoodInOrder() {
        // NSCommand is built directly, not taken from the server.
        final List<String> commands = new NSCommand().onTabComplete();
        assertEquals(Food.values().length, commands.size());
        // One entry per food, from APPLE first to SPIDER_EYE last.
        assertEquals("ns APPLE", commands.get(0));
        assertEquals("ns SPIDER_EYE", commands.get(commands.size() - 1));
    }
}
