// Stands in for the server's Bukkit API.
package org.bukkit.inventory;

public class InventoryView {
}
