// Stands in for the server's Bukkit API.
package org.bukkit.command;

public abstract class Command {
}
