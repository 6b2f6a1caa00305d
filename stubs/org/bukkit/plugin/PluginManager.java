/* Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take it. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<Listener>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (final Listener listener : listeners) {
            for (final Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || (method.getParameterCount() != 1) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (final IllegalAccessException | InvocationTargetException e) {
                    // Bukkit logs a handler's exception and goes on to the next handler; here it
                    // is thrown and stops the dispatch.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
                }
            }
        }
    }
}
