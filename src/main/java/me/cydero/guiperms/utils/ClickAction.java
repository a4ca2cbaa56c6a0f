/*
 * Single-method callback taking an inventory click event, so it can be written as a lambda.
 */
package me.cydero.guiperms.utils;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface ClickAction {
    void execute(InventoryClickEvent e);
}
