package me.taunt.plugin.taunts;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Command implements CommandExecutor {

    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // Only a player can see a title and hear the tune; it plays to that player alone.
        if (sender instanceof Player) {
            Taunts.FortniteDefaultDanceSong((Player) sender);
        } else {
            sender.sendMessage(ChatColor.RED + "Only players can taunt!");
        }
        return true;
    }
}
