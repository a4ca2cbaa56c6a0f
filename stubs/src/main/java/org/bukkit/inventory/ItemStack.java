// Stands in for the server's Bukkit API.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final short data;
    private String name;
    private List<String> lore;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.data = damage;
    }

    /**
     * Edits apply at once; Bukkit's getItemMeta returns a copy needing setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return new ItemMeta() {
            public void setDisplayName(String name) { ItemStack.this.name = name; }
            public void setLore(List<String> lore) { ItemStack.this.lore = lore; }
        };
    }

    public boolean setItemMeta(ItemMeta meta) { return true; }

    public String toString() { return type + ":" + data + " " + name + " " + lore; }
}
