/*
 * Handles the guiperms command: it first requires guiperms.cmd, then dispatches on the first
 * argument to usage, reload, list, or opening a configured GUI. Reload and targeting another
 * player need guiperms.admin, and a non-admin's second argument is ignored so the GUI opens for
 * the sender. Opening builds page 0 of a PermGuiHolder for the resolved player and can send that
 * GUI's configured message. Every path returns true, so Bukkit never prints the command's usage
 * line.
 */
package me.cydero.guiperms.cmds;

import me.cydero.guiperms.GuiPerms;
import me.cydero.guiperms.inventories.PermGuiHolder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GuiPermsCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // check if the sender has permission
        if (!sender.hasPermission("guiperms.cmd")) {
            sender.sendMessage(cc("&cYou do not have permission to perform this command!"));
            return true;
        }

        // send usage if no args
        if (args.length < 1) {
            sender.sendMessage(cc("&9&m--&3[&bGuiPerms&3]&9&m--"));
            if (sender.hasPermission("guiperms.admin"))
                sender.sendMessage(cc("&9- /&3guiperms reload"));
            sender.sendMessage(cc("&9- /&3guiperms list"));
            sender.sendMessage(cc("&9- /&3guiperms &b<Gui Id> [Player] &9 - Opens specified GUI"));
            return true;
        }
        // reload command
        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("guiperms.admin")) {
                sender.sendMessage(cc("&cYou do not have permission to perform this command!"));
                return true;
            }

            // Rereads config.yml; later getConfig calls, including those made by click actions of
            // GUIs already open, see the new values.
            GuiPerms.getInstance().reloadConfig();
            sender.sendMessage(cc("&3Reloaded the config!"));
            return true;
        }

        GuiPerms pl = GuiPerms.getInstance();

        if (args[0].equalsIgnoreCase("list")) {
            sender.sendMessage(cc("&9&m--&3[&bGuiPerms&3]&9&m--"));
            // Display numbering starts at 1, e.g. guiList [a, b] prints "1: a" then "2: b".
            int i = 0;
            for (String s : pl.getConfig().getStringList("guiList")) {
                i++;
                sender.sendMessage(cc("&b" + i + ": &3" + s));
            }
            return true;
        }

        // A console sender must name a target player, since it has no inventory of its own.
        if (args.length < 2 && ! (sender instanceof Player)) {
            sender.sendMessage(cc("&cYou must be a player to open a GUI"));
            return true;
        }

        Player p = sender instanceof Player ? (Player) sender : null;

        // A second argument from a sender without guiperms.admin is ignored, and p stays the
        // sender.
        if (args.length >= 2 && sender.hasPermission("guiperms.admin")) {
            try {
                p = Bukkit.getPlayer(args[1]);
                // An unknown or offline name is turned into an exception so the single catch below
                // sends the error.
                if (p == null || !p.isOnline()) {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                sender.sendMessage(cc("&cInvalid player. Is the player online?"));
                return true;
            }
        }
        // Reached by a non-player sender that gave a target but lacks guiperms.admin.
        if (p == null) {
            sender.sendMessage(cc("&cYou must be a player to open a GUI"));
            return true;
        }
        // Ids match case-insensitively; the holder and the message keys use the spelling from
        // guiList. An id not in guiList opens nothing and sends no reply.
        for (String s : pl.getConfig().getStringList("guiList")) {
            if (s.equalsIgnoreCase(args[0])) {
                p.openInventory(new PermGuiHolder(s, 0, p).getInventory());
                if (pl.getConfig().getBoolean(s + ".onOpenSendMessage")) {
                    p.sendMessage(cc(pl.getConfig().getString(s + ".openningMessage")));
                }
                break;
            }
        }
        return true;
    }

    /**
     * Translates & colour codes into Minecraft formatting codes, e.g. "&c" becomes red.
     */
    private String cc(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
