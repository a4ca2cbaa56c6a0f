// Stands in for the server's Bukkit API.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: main runs the console lines of the README.
 */
public final class Bukkit {

    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final Map<String, OnlinePlayer> players = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final ConsoleCommandSender console = new ConsoleCommandSender() {
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String name) { return true; }
        public void sendMessage(String message) { say("CONSOLE", message); }
    };

    /**
     * Bukkit has no main; here each join, as or click line drives a player and other lines run as
     * console commands.
     */
    public static void main(String[] args) throws Exception {
        commands.clear();
        players.clear();
        listeners.clear();
        FileConfiguration desc = new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) desc.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
        ((JavaPlugin) Class.forName(desc.getString("main")).newInstance()).onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" +", 3);
            if (w[0].equals("join")) players.put(w[1].toLowerCase(), new OnlinePlayer(w[1], line.trim().split(" +")));
            else if (w[0].equals("as")) dispatchCommand(getPlayer(w[1]), w[2]);
            else if (w[0].equals("click")) players.get(w[1].toLowerCase()).click(Integer.parseInt(w[2]));
            else if (!w[0].isEmpty()) dispatchCommand(console, line.trim());
        }
    }

    public static PluginCommand getPluginCommand(String name) { return commands.get(name); }
    /**
     * The plugin is ignored, unlike Bukkit, which throws for a disabled one.
     */
    public static PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
    /**
     * Only an exact, case-insensitive name matches, unlike Bukkit, which also accepts a name's
     * start.
     */
    public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public static ConsoleCommandSender getConsoleSender() { return console; }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] w = commandLine.split(" +");
        PluginCommand command = commands.get(w[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command: " + commandLine);
        return command != null && command.getExecutor().onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    /**
     * Any size is accepted, unlike Bukkit, which throws unless it is a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        ItemStack[] items = new ItemStack[size];
        return new Inventory() {
            public InventoryHolder getHolder() { return owner; }
            public String getTitle() { return title; }
            public int getSize() { return size; }
            public ItemStack getItem(int index) { return items[index]; }
            public void setItem(int index, ItemStack item) { items[index] = item; }
        };
    }

    private static void say(String name, String text) {
        System.out.println("[" + name + "] " + text);
    }

    private static class OnlinePlayer implements Player {

        private final String name;
        private final List<String> perms;
        private Inventory open;

        OnlinePlayer(String name, String[] words) {
            this.name = name;
            this.perms = Arrays.asList(words).subList(2, words.length);
        }

        public String getName() { return name; }
        public boolean hasPermission(String perm) { return perms.contains(perm); }
        public void sendMessage(String message) { say(name, message); }
        public boolean isOnline() { return true; }

        public InventoryView openInventory(Inventory inventory) {
            open = inventory;
            say(name, "opens " + inventory.getTitle());
            for (int i = 0; i < inventory.getSize(); i++) {
                if (inventory.getItem(i) != null) say(name, "  " + i + ": " + inventory.getItem(i));
            }
            return new InventoryView();
        }

        public void closeInventory() {
            say(name, "closes " + open.getTitle());
            open = null;
        }

        // an uncancelled click takes the item out
        void click(int slot) throws Exception {
            InventoryClickEvent e = new InventoryClickEvent(this, open, slot);
            for (Listener listener : listeners) {
                for (Method m : listener.getClass().getMethods()) {
                    // Every handler gets every click regardless of its parameter type, unlike
                    // Bukkit, which dispatches by event class.
                    if (m.isAnnotationPresent(EventHandler.class)) m.invoke(listener, e);
                }
            }
            ItemStack item = slot < e.getInventory().getSize() ? e.getInventory().getItem(slot) : null;
            if (!e.isCancelled() && item != null) {
                say(name, "takes " + item + " out of slot " + slot);
                e.getInventory().setItem(slot, null);
            }
        }
    }
}
