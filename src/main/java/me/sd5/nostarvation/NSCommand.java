/*
 * Handles the /ns command. With no arguments it shows help. With one argument it reports a food's
 * current and default health. With two arguments it sets the health to a number or to "default"
 * and saves it to disk at once. With more arguments it shows usage. Food names are upper-cased
 * before lookup, so "apple" and "Apple" both resolve to APPLE. Every branch returns true; false is
 * returned only for a command whose name is not "ns".
 */
package me.sd5.nostarvation;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCommandExecutor;

public class NSCommand implements TabCommandExecutor {

    /**
     * Builds one entry per constant in declaration order, such as "ns APPLE" and "ns BREAD".
     */
    public List<String> onTabComplete() {
        final List<String> commands = new ArrayList<String>();
        for (final Food f : Food.values()) {
            commands.add("ns " + f.name());
        }

        return commands;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("ns")) {
            // The blank line first separates this reply from earlier chat lines.
            sender.sendMessage("");
            if (args.length == 0) {
                sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Help menu");
                sender.sendMessage(ChatColor.GOLD + "/ns [food]" + ChatColor.GRAY + " - Shows you the health of [food]");
                sender.sendMessage(ChatColor.GOLD + "/ns [food] [health]" + ChatColor.GRAY + " - Changes the health of [food] to [health]");
                return true;
            } else if (args.length == 1) {
                // Check if a food was specified
                Food food;
                try {
                    // Upper-casing the argument makes "cooked_beef" match COOKED_BEEF; any other
                    // name throws and falls into the catch.
                    food = Food.valueOf(args[0].toUpperCase());
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Unknown food " + args[0]);
                    sender.sendMessage(ChatColor.GRAY + "Valid foods are: " + listFoods() + ".");
                    return true;
                }

                // Show health of food
                sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + food.name() + " has health " + food.getHealth());
                sender.sendMessage(ChatColor.GRAY + "The default health of " + food.name() + " is " + food.getDefaultHealth() + ".");
                return true;
            } else if (args.length == 2) {
                // Check if a food was specified
                Food food = null;
                try {
                    food = Food.valueOf(args[0].toUpperCase());
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Unknown food: " + args[0]);
                    sender.sendMessage(ChatColor.GRAY + "Valid foods are: " + listFoods());
                    return true;
                }

                // Check if a health was specified
                int health = 0;
                // "default" is matched case-insensitively and restores the value the constant was
                // declared with.
                if (args[1].equalsIgnoreCase("default")) {
                    health = food.getDefaultHealth();
                } else {
                    try {
                        // Signed integers such as "-4" parse; "abc" or "4.5" throw and show the
                        // help text. A parsed number outside -20..20 is passed to setHealth
                        // unchanged.
                        health = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Health must be a number from -20 to 20.");
                        sender.sendMessage(ChatColor.GRAY + "Two healthpoints correspond to one heart in the healthbar.");
                        sender.sendMessage(ChatColor.GRAY + "If the number is not between -20 and 20 it will be adjusted.");
                        sender.sendMessage(ChatColor.GRAY + "Write 'default' for health to change the health back to the default value.");
                        return true;
                    }
                }

                // Change health of food
                food.setHealth(health);
                // Saving here writes the change to food.yml at once, so it survives a restart.
                Food.save();
                sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Changed health of " + food.name() + " to " + food.getHealth());
                sender.sendMessage(ChatColor.GRAY + "The default health of " + food.name() + " is " + food.getDefaultHealth() + ".");
                return true;
            } else if (args.length > 2) {
                sender.sendMessage(NSMain.chatName + ChatColor.YELLOW + "Too many arguments.");
                sender.sendMessage(ChatColor.GRAY + "/ns [food] - Shows you the health of [food]");
                sender.sendMessage(ChatColor.GRAY + "/ns [food] [health] - Changes the health of [food] to [health]");
                return true;
            }

        }
        // Returning false tells Bukkit the command was not handled.
        return false;
    }

    public String listFoods() {
        // Starts from the first constant so the separator goes only between names, giving "APPLE,
        // BREAD, CAKE, ...".
        String list = Food.values()[0].name();
        for (int n = 1; n < Food.values().length; n++) {
            list += ", ";
            // Appending the constant uses its toString, which Food does not override, so it prints
            // the same as name().
            list += Food.values()[n];
        }
        return list;
    }
}
