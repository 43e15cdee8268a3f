// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    public final String usage;
    public final JavaPlugin plugin;
    public CommandExecutor executor;

    /**
     * The executor starts null here, whereas Bukkit defaults it to the owning plug-in.
     */
    public Command(String usage, JavaPlugin plugin) {
        this.usage = usage;
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
