/* Stand-in for the Bukkit API: a colour as its chat code. */
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), RED('c'), YELLOW('e');

    private final char code;

    private ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
