/*
 * Keeps the health change for each food, loaded from food.yml in the plugin's data folder, with
 * the food.yml bundled in the jar as fallback defaults. load reads every constant's value, clamps
 * it to -20..20 and writes the whole set back to disk. config and configFile are static and shared
 * by all constants, so load must run before setHealth or save.
 */
package me.sd5.nostarvation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Food {

    // default health values restored by each food
    APPLE(4), BREAD(6), CAKE(6), COOKED_BEEF(8), COOKED_CHICKEN(6), COOKED_FISH(6), COOKIE(1), GOLDEN_APPLE(20), GRILLED_PORK(8), MELON(2), MILK_BUCKET(4), MUSHROOM_SOUP(10), PORK(2), RAW_BEEF(2), RAW_CHICKEN(2), RAW_FISH(2), ROTTEN_FLESH(-4), SPECKLED_MELON(8), SPIDER_EYE(-2);

    private int health;
    private final int defaultHealth;

    private static FileConfiguration config;
    private static File configFile;

    private Food(int startingHealth) {
        health = startingHealth;
        defaultHealth = startingHealth;
    }

    public static void load() {
        // NSMain.p must already be set here, so NSMain assigns it before calling load.
        if (configFile == null) configFile = new File(NSMain.p.getDataFolder(), "food.yml");
        Food.config = YamlConfiguration.loadConfiguration(configFile);

        InputStream is = NSMain.p.getResource("food.yml");
        if (is != null) {
            final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(is);
            Food.config.setDefaults(defConfig);
        }

        for (final Food f : Food.values()) {
            // A key missing from both files reads as 0, which the listener treats as "ignore this
            // food".
            f.setHealth(Food.config.getInt(f.name()));
            // Example: a file value of 30 becomes 20, and -25 becomes -20.
            if (f.getHealth() < -20) f.setHealth(-20);
            if (f.getHealth() > 20) f.setHealth(20);
        }

        Food.save();
    }

    public static void save() {
        for (final Food f : Food.values()) {
            Food.config.set(f.name(), f.getHealth());
        }

        if ((Food.config == null) || (Food.configFile == null)) return;

        try {
            Food.config.save(Food.configFile);
        } catch (final IOException e) {
            NSMain.l.log(Level.SEVERE, "Could not save food to " + Food.configFile, e);
        }
    }

    /**
     * valueOf is case-sensitive, so only exact constant names such as "APPLE" match and "apple"
     * returns false.
     */
    public static boolean contains(String name) {
        try {
            Food.valueOf(name);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public int getHealth() {
        return health;
    }

    public int getDefaultHealth() {
        return defaultHealth;
    }

    /**
     * Stores the value exactly as given and mirrors it into the shared config without writing to
     * disk; clamping happens only in load and persisting only in save.
     */
    public void setHealth(int newHealth) {
        health = newHealth;
        Food.config.set(name(), newHealth);
    }
}
