/*
 * Toggles a player's membership in the plugin's shared frozen collection, reached through
 * main.getFreezed(). One call freezes an online target and the next call unfreezes them. Both the
 * sender and the target are told, the target with text from the config keys freeze.freezemessage
 * or freeze.unfreezemessage.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFreeze implements CommandExecutor {
	Main main;
	public CommandFreeze(Main main) {
		this.main = main;
	}
	public final void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2Freeze§7] §6" + msg);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission(main.getConfig().getString("permission.freeze"))) {
			// Exactly one argument is accepted; none, or two and more, show the usage line.
			if(args.length == 0 || args.length >= 2) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "§cUsage: /freeze (Joueur)");
				}
				else {
					msg(sender, "§cUsage: /freeze (Player)");
				}
			}
			else {
				if(args.length == 1) {
					Player t = Bukkit.getPlayer(args[0]);
					// Bukkit.getPlayer returns null for a name with no online match, and that null
					// is not in the online list, so unknown names fall to the not-online branch.
					if(Bukkit.getOnlinePlayers().contains(t)) {
					// Membership in the shared collection decides which way the toggle goes.
					if(main.getFreezed().contains(t)) {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(sender, "Vous avez unfreeze " + t.getName());
						}
						else {
							msg(sender, "You've unfrozen " + t.getName());
						}
						main.getFreezed().remove(t);
						t.sendMessage("§7[§2Freeze§7] §6" + main.getConfig().getString("freeze.unfreezemessage").replaceAll("&", "§"));
					}
					else {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(sender, "Vous avez freeze" + t.getName());
						}
						else {
							msg(sender, "You are been frozen" + t.getName());
						}
						main.getFreezed().add(t);
						t.sendMessage("§7[§2Freeze§7] §6" + main.getConfig().getString("freeze.freezemessage").replaceAll("&", "§"));
					}
					}
					else {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(sender, "Le joueur " + args[0] + " n'est pas en ligne");
						}
						else {
							msg(sender, "The player " + args[0] + " isn't online");
						}
					}
				}
			}
		}
		else {
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
			msg(sender, "Tu n'as pas la permission d'utiliser cette command");
			}
			else {
				msg(sender, "You don't have permission to use this command");
			}
		}
		// Returning false lets Bukkit also show the command's usage text.
		return false;
	}

}
