/*
 * Builds one page of a configured GUI for one player, sized 54: slots 0-44 show the entries of the
 * GUI's items list whose requiredPerm the player holds, 45 per page, and slots 48, 50 and 53 hold
 * previous, next and exit buttons. Clicking an item dispatches console commands that revoke each
 * usablePerm the clicker holds, grant the item's usablePerm and run its extra cmds. Page buttons
 * open a new holder for the adjacent page, so each page is recomputed from current permissions.
 */
package me.cydero.guiperms.inventories;

import java.util.List;
import java.util.Map;

import me.cydero.guiperms.GuiPerms;
import me.cydero.guiperms.utils.Icon;
import me.cydero.guiperms.utils.ItemStackUtil;
import me.cydero.guiperms.utils.MapUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PermGuiHolder extends BaseInvHolder {

    public PermGuiHolder(String id, int page, Player p) {

        super(54, cc(GuiPerms.getInstance().getConfig().getString(id + ".guiName")));

        addPerms(id, page, p);

        // count the items the player is allowed to see
        int maxAmt = 0;
        // Counts visible items over all pages; used only to find the last page.
        for (Object o : GuiPerms.getInstance().getConfig().getList(id + ".items")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (p.hasPermission((String) m.get("requiredPerm"))) maxAmt++;
        }

        // add the exit button
        ItemStack close = ItemStackUtil.createItem(Material.REDSTONE_BLOCK, "&cExit");
        setIcon(53, new Icon(close).addClickAction(e -> {
            e.getWhoClicked().closeInventory();
        }));

        // Last page index, e.g. 46 visible items gives ceil(46/45) = 2, so maxPage 1; 0 items
        // gives -1, so next never advances.
        long maxPage = Math.round(Math.ceil(maxAmt / 45.0)) - 1;

        // add next page button
        ItemStack nextPage = ItemStackUtil.createItem(Material.PAPER, "&bNext Page");
        setIcon(50, new Icon(nextPage).addClickAction(e -> {
           // page and maxPage are fixed when this page was built, not rechecked at click time.
           if (page < maxPage) {
               e.getWhoClicked().openInventory(new PermGuiHolder(id, page + 1, (Player) e.getWhoClicked()).getInventory());
           }
        }));

        // add the back page button
        ItemStack lastPage = ItemStackUtil.createItem(Material.PAPER, "&bLast Page");
        setIcon(48, new Icon(lastPage).addClickAction(e -> {
            if (page > 0) {
                e.getWhoClicked().openInventory(new PermGuiHolder(id, page - 1, (Player) e.getWhoClicked()).getInventory());
            }
        }));
    }

    /**
     * index walks the raw item list and skips entries whose requiredPerm the player lacks. Page N
     * starts after the first N * 45 items the player can see.
     */
    private void addPerms(String id, int page, Player p) {
        GuiPerms pl = GuiPerms.getInstance();

        // load the permissions
        List<Map<String, Object>> permissions = (List<Map<String, Object>>) pl.getConfig().getList(id + ".items");

        // skip the items of the earlier pages
        int index = 0;
        // Stops right after the (page * 45)th visible entry, so index also skips hidden entries
        // that lie between; page 0 skips nothing.
        for (int seen = 0; seen < page * 45; index++) {
            if (p.hasPermission((String) permissions.get(index).get("requiredPerm"))) seen++;
        }

        // add the items based on the players permissions
        boolean empty = true; // true while no item has been added
        for (int i = 0; i < 45; i++) {
            try {
                Map<String, Object> item = permissions.get(index);
                // Advances to the next visible entry; running off the list end throws, which the
                // catch treats as no more items.
                while (!p.hasPermission((String) item.get("requiredPerm"))) {
                    index++;
                    item = permissions.get(index);
                }
            } catch (IndexOutOfBoundsException e) {
                // no more items left to show
                break;
            }
            empty = false;
            // Effectively final copy for the lambda, since index keeps changing.
            int itemIndex = index;
            setIcon(i, new Icon(MapUtil.getItemStack(permissions.get(index).get("item"))).addClickAction(e -> {
                Map<String, Object> map = permissions.get(itemIndex);
                // Rechecks requiredPerm at click time, because the player may have lost it since
                // the page opened.
                if (e.getWhoClicked().hasPermission((String) map.get("requiredPerm"))) {
                    // remove every usable permission the player currently has
                    for (Map<String, Object> obj : permissions) {
                        if (e.getWhoClicked().hasPermission((String) obj.get("usablePerm"))) {
                            String cmd = pl.getConfig().getString("delPermCmd");
                            if (cmd.contains("%player%"))
                                cmd = cmd.replace("%player%", e.getWhoClicked().getName());
                            if (cmd.contains("%permission%"))
                                cmd = cmd.replace("%permission%", (String) obj.get("usablePerm"));

                            // Runs as the console, so the command does not depend on the clicker's
                            // own permissions.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                        }
                    }

                    // grant the clicked item's permission
                    String cmd = pl.getConfig().getString("permissionCmd");
                    if (cmd.contains("%player%"))
                        cmd = cmd.replace("%player%", e.getWhoClicked().getName());
                    if (cmd.contains("%permission%"))
                        cmd = cmd.replace("%permission%", (String) map.get("usablePerm"));
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);

                    // run additional configurable commands for the players permission
                    for (String cmd2 : (List<String>) map.get("cmds")) {
                        if (cmd2.contains("%player%"))
                            cmd2 = cmd2.replace("%player%", e.getWhoClicked().getName());
                        if (cmd2.contains("%permission%"))
                            cmd2 = cmd2.replace("%permission%", (String) map.get("usablePerm"));

                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd2);
                    }

                    // autoClose is read at click time, so a reload affects pages already open.
                    if (pl.getConfig().getBoolean(id + ".autoClose")) e.getWhoClicked().closeInventory();
                }
            }));
            index++;
        }
        // Only when no visible item reached this page; the centre slot then shows the configured
        // noItems pane and lore.
        if (empty) {
            ItemStack item = ItemStackUtil.createItem(Material.STAINED_GLASS_PANE, cc(pl.getConfig().getString(id + ".noItems")), 14, pl.getConfig().getStringList(id + ".noItemsLore"));
            setIcon(22, new Icon(item));
        }
    }
}
