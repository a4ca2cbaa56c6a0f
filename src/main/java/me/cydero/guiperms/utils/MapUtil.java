package me.cydero.guiperms.utils;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Builds an icon from an item map: material, name, lore and an optional data value.
 */
public class MapUtil {

    public static ItemStack getItemStack(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        // A missing data key gives 0, but material must be an exact Material name and lore must be
        // present.
        return ItemStackUtil.createItem(Material.valueOf((String) map.get("material")), (String) map.get("name"),
                (int) map.getOrDefault("data", 0), (List<String>) map.get("lore"));
    }
}
