/*
 * Sets a player's display name, the name Bukkit shows in chat, and leaves the account name
 * untouched. With one argument the sender renames themselves, or resets to the account name with
 * "off". With two arguments, the first names an online target and the second is the new display
 * name. Names in the config list nick.blockedname, loaded once in the constructor, are refused for
 * self-renames.
 */
package fr.telrorix.vanish;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNick implements CommandExecutor {
	
	Main main;
	/**
	 * Starts empty, so the block check passes every name when the config key is missing.
	 */
	List<String> blockeds = new ArrayList<String>();
	
	public CommandNick(Main main) {
		this.main = main;
		// The block list is read only once, here. Later reloadConfig calls do not change it, and a
		// missing key leaves the list empty and only prints a console notice.
		if(!main.getConfig().contains("nick.blockedname")) {
			System.out.println("§c§lHey les potes, c'est un petit message de SimpleEssentialsReloaded pour vous annoncer qu'il y a eu une mise à jours et que vous devez réinitialiser votre config.yml");
		}
		else {
		this.blockeds = main.getConfig().getStringList("nick.blockedname");
		}
	}
	
	public final void msg(CommandSender p, String msg ) {
		p.sendMessage("§7[§2Nick§7] §6" + msg);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
			msg(sender, "§cVous ne pouvez pas utiliser cette commande depuis la console");
			}
			else {
				msg(sender, "§cYou can't do this from the console");
			}
		}
		else {
			Player p = (Player) sender;
			
			if(p.hasPermission(main.getConfig().getString("permission.nick"))) {
				if(args.length == 0) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("§7[§2Nick§7] §cTu dois faire /nick + le pseudo + le joueur (en option)");
					}
					else {
						p.sendMessage("§7[§2Nick§7] §cUsage: /nick (Name) [Player]");
					}
				}
				else {
					if(args.length == 1) {
						// "off" is tested before the block list, so it always resets, even if
						// "off" is itself listed.
						if(args[0].equalsIgnoreCase("off")) {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Nick§7] §6Tu as reset ton pseudo");
							}
							else {
								p.sendMessage("§7[§2Nick§7] §6You've been reset your name");
							}
							p.setDisplayName(p.getName());
						}
						else {
						// The comparison ignores case: with "Admin" listed, "admin" and "ADMIN"
						// are both refused, and the method returns on the first match without
						// renaming.
						for(String s : blockeds) {
							if(args[0].equalsIgnoreCase(s)) {
								if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage("§7[§2Nick§7] §6Ce pseudo est bloquÃ©, si il vous appartient faites /nick off");
								return false;
								}
								else {
									p.sendMessage("§7[§2Nick§7] §6This name is locked, if this name is your name, run /nick off");
									return false;
								}
							}
						}
						p.setDisplayName(args[0]);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("§7[§2Nick§7] §6Tu as set ton pseudo pour " + args[0]);
						}
						else {
							p.sendMessage("§7[§2Nick§7] §6You've been set your name to " + args[0]);
						}
					}
					}
					else if(args.length == 2) {
						Player t = Bukkit.getPlayer(args[0]);
						// Unlike the other commands, the offline test is a direct null check on
						// getPlayer's result.
						if(t == null) {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(p, "Le joueur " + args[0] + " n'est pas en ligne");
							}
							else {
								msg(p, "The player " + args[0] + " isn't online");
							}
							return false;
						}
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("§7[§2Nick§7] §6Tu as set le nick de " + t.getName() + " pour " + args[1]);
						}
						else {
							p.sendMessage("§7[§2Nick§7] §6You've been set the " + t.getName() + "'s name for " + args[1]);
						}
						// The confirmation is sent before the rename; both use args[1] unchanged.
						t.setDisplayName(args[1]);
					}
				}
			}
			else {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				p.sendMessage("§7[§2Nick§7] §6Tu n'as pas la permission d'utliliser cette commande");
				}
				else {
					p.sendMessage("§7[§2Nick§7] §6You don't have permission to use this command");
				}
			}
		}
		// Bukkit treats false as a failed command and may show the command's usage text.
		return false;
	}
}
