/*
 * Plugin entry point: on enable it stores itself in a static field for other classes to reach,
 * writes the default config if none exists, and registers the guiperms command and click listener.
 */
package me.cydero.guiperms;

import me.cydero.guiperms.cmds.GuiPermsCmd;
import me.cydero.guiperms.listeners.InventoryClickListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class GuiPerms extends JavaPlugin {

    private static GuiPerms inst;

    @Override
    public void onEnable() {
        inst = this;
        saveDefaultConfig();

        Bukkit.getPluginCommand("guiperms").setExecutor(new GuiPermsCmd());
        Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);
    }

    public static GuiPerms getInstance() {
        return inst;
    }
}
