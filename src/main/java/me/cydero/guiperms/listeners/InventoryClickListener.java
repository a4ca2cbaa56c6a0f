package me.cydero.guiperms.listeners;

import me.cydero.guiperms.inventories.BaseInvHolder;
import me.cydero.guiperms.utils.Icon;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Runs the click actions of GUI icons; nothing can be taken out of a GUI.
 */
public class InventoryClickListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Clicks in any other inventory keep their normal effect.
        if (!(e.getInventory().getHolder() instanceof BaseInvHolder)) return;
        // Cancelled for every slot, empty or not, so no item can be moved out of a GUI.
        e.setCancelled(true);
        Icon icon = ((BaseInvHolder) e.getInventory().getHolder()).icons.get(e.getRawSlot());
        // Actions run in the order they were added; a slot without an icon does nothing.
        if (icon != null) icon.clickActions.forEach(action -> action.execute(e));
    }
}
