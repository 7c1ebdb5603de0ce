/*
 * Handles the plugin's base command with two subcommands: reload, which re-reads the config after
 * a permission check, and help, which lists both. Any argument count other than one shows the same
 * help, but only to senders holding the node permissions.admincommands.
 */
package fr.telrorix.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandBase implements CommandExecutor {

	Main main;
	public CommandBase(Main main) {
		this.main = main;
	}
	/**
	 * Prefixes a message with the SimpleEssentials tag before sending it to the sender.
	 */
	public void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2SimpleEssentials§7] §6" + msg);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission(main.getConfig().getString("permission.reloadconfig"))) {
					// The reply is picked before reloadConfig runs, so its language follows the
					// settings in force before the reload.
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					sender.sendMessage("§7[§2SimpleEssentials§7] §6Tu as reload le plugin");
					}
					else {
						sender.sendMessage("§7[§2SimpleEssentials§7] §6You've been reloaded the plugin config");
					}
					main.reloadConfig();
				}
				else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "§CVous n'avez pas la permission d'executer la commande");
					}
					else {
						msg(sender, "§cYou do not have permission to execute this command");
					}
				}
			}
			else if(args[0].equalsIgnoreCase("help")) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(sender, "Commandes:\n/"+label+" reload -> Reload la config\n/"+label+" help -> Avoir la liste de toute les commandes du plugin");
				}
				else {
					msg(sender, "Commands:\n/"+label+" reload -> Reload the config file\n/"+label+" help -> Return this plugin commands list");
				}
			}
		}
		else {
			// This node is a fixed string, not read from the config like the reload node.
			if(sender.hasPermission("permissions.admincommands")) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(sender, "Commandes:\n/"+label+" reload -> Reload la config\n/"+label+" help -> Avoir la liste de toute les commandes du plugin");
				}
				else {
					msg(sender, "Commands:\n/"+label+" reload -> Reload the config file\n/"+label+" help -> Return this plugin commands list");
				}
			}
			else {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(sender, "§cVous n'avez pas la permission d'executer la commande");
				}
				else {
					msg(sender, "§cYou do not have permission to run this command");
				}
			}
		}
		return false;
	}

}
