// Stands in for the server's Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Only five materials; other names throw here though Bukkit has them.
     */
    NAME_TAG, PAPER, REDSTONE_BLOCK, STAINED_GLASS_PANE, WOOL
}
