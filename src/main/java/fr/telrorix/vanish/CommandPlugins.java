/*
 * Sends the sender a colour-coded list of every loaded plugin's name with a count. When a player
 * runs it and the config key plugins.hideplugins reads "true", the configured hide message is sent
 * instead. The console always gets the full list.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandPlugins implements CommandExecutor {
	
	Main main;
	public CommandPlugins(Main main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders skip the hide check entirely.
		if(!(sender instanceof Player)) {
			String pls = "§3";
			for(int i = 0; i < Bukkit.getPluginManager().getPlugins().length; i++) {
				Plugin pl = Bukkit.getPluginManager().getPlugins()[i];
				// Each name is followed by a grey comma, so the list ends with a spare separator:
				// two plugins A and B give "§3A§7, §3B§7, §3".
				pls += pl.getName() + "§7, §3";
			}
			sender.sendMessage("Plugins (" + Bukkit.getPluginManager().getPlugins().length + "): " + pls);
			return false;
		}
		if(main.getConfig().getString("plugins.hideplugins").equalsIgnoreCase("true")) {
			sender.sendMessage(main.getConfig().getString("plugins.hidepluginsmessage").replaceAll("&", "§"));
			return false;
		}else {
			String pls = "§3";
			for(int i = 0; i < Bukkit.getPluginManager().getPlugins().length; i++) {
			Plugin pl = Bukkit.getPluginManager().getPlugins()[i];
			pls += pl.getName() + "§7, §3";
			}
			sender.sendMessage("Plugins (" + Bukkit.getPluginManager().getPlugins().length + "): " + pls);
			return false;
		}
	}
}
