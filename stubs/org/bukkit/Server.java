/* Stand-in for the Minecraft server: starts the plug-in of plugin.yml and runs console commands. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    /** Enables the main class of plugin.yml, with the data folder <plugins>/<name>/ and its commands. */
    public JavaPlugin start() throws ReflectiveOperationException {
        final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        final Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (final Object name : declared.keySet()) {
                commands.put((String) name, new PluginCommand((String) name));
            }
        }
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        final String[] words = line.trim().split("\\s+");
        final PluginCommand command = commands.get(words[0].toLowerCase());
        // Returns the executor's answer, so false when no executor is set; Bukkit's command map
        // reports true whenever the name is registered, and its plug-in command without an
        // executor falls back to its plug-in.
        return (command != null) && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The plugins folder is the first argument, else plugins/. */
    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File((args.length > 0) ? args[0] : "plugins"));
        server.start();
        final CommandSender console = System.out::println;
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank() && !server.dispatchCommand(console, line)) System.out.println("Unknown command: " + line);
        }
    }
}
