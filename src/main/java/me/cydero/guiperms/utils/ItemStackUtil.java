/*
 * Builds a single-item stack of a material and data value, passes its display name and every lore
 * line through BaseInvHolder.cc, and writes them through the item meta; the two-argument form uses
 * data 0 and empty lore.
 */
package me.cydero.guiperms.utils;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.cydero.guiperms.inventories.BaseInvHolder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds named items; '&' codes in the name and lore become colors.
 */
public class ItemStackUtil {

    public static ItemStack createItem(Material material, String name) {
        return createItem(material, name, 0, Collections.emptyList());
    }

    public static ItemStack createItem(Material material, String name, int data, List<String> lore) {
        // data is cast to short, so values over 32767 wrap.
        ItemStack item = new ItemStack(material, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(BaseInvHolder.cc(name));
        meta.setLore(lore.stream().map(BaseInvHolder::cc).collect(Collectors.toList()));
        item.setItemMeta(meta);
        return item;
    }
}
