/*
 * Enables the plugin: it publishes the instance, logger and config in static fields for Food and
 * the listener, and copies default config values to disk. It then loads food values before
 * registering the listener and the ns executor.
 */
package me.sd5.nostarvation;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class NSMain extends JavaPlugin {

    public static final String chatName = ChatColor.GRAY + "[" + ChatColor.RED + "NoStarvation" + ChatColor.GRAY + "] ";
    public static NSMain p;
    public static Logger l;
    public static FileConfiguration c;

    @Override
    public void onEnable() {
        p = this;
        l = getLogger();
        c = getConfig();
        c.options().copyDefaults(true);
        saveConfig();
        // The p assignment above must come first because load reads NSMain.p.
        Food.load();

        getServer().getPluginManager().registerEvents(new NSEventListener(), this);
        getCommand("ns").setExecutor(new NSCommand());
    }

    private void test(int intega) {

    }

}
