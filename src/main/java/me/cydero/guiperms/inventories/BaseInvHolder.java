/*
 * Wraps an inventory created with this object as holder, so a click handler can recognise the GUI
 * via getHolder and find the clicked slot's icon in icons; setIcon sets the item and the map entry
 * together.
 */
package me.cydero.guiperms.inventories;

import java.util.HashMap;
import java.util.Map;

import me.cydero.guiperms.utils.Icon;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A chest GUI whose icons run their actions when clicked.
 */
public class BaseInvHolder implements InventoryHolder {

    private final Inventory inventory;
    // the icon of each filled slot
    public final Map<Integer, Icon> icons = new HashMap<>();

    public BaseInvHolder(int size, String title) {
        inventory = Bukkit.createInventory(this, size, title);
    }

    public void setIcon(int slot, Icon icon) {
        inventory.setItem(slot, icon.itemStack);
        icons.put(slot, icon);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Turns '&' color codes into section-sign codes, e.g. &3 into §3.
     */
    public static String cc(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
