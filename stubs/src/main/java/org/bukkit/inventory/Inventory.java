// Stands in for the server's Bukkit API.
package org.bukkit.inventory;

public interface Inventory {
    InventoryHolder getHolder();
    String getTitle();
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
}
