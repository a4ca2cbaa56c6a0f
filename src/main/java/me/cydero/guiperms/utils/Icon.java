package me.cydero.guiperms.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * An item of a GUI with the actions that a click on it runs.
 */
public class Icon {

    public final ItemStack itemStack;
    public final List<ClickAction> clickActions = new ArrayList<>();

    public Icon(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    /**
     * Returns this so calls can be chained; the actions run in the order added.
     */
    public Icon addClickAction(ClickAction clickAction) {
        clickActions.add(clickAction);
        return this;
    }
}
