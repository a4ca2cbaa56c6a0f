// Stands in for the server's Bukkit API.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
