/* Stand-in for the Bukkit API. */
package org.bukkit.command;

import java.util.List;

public interface TabCommandExecutor extends CommandExecutor {
    List<String> onTabComplete();
}
