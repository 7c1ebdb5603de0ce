/*
 * Implements two commands, gmc and gms, that set a player to creative or survival mode. The
 * console must name exactly one target. A player holding the fixed node permission.gamemode
 * changes their own mode with no argument, or another player's mode with one. Replies are in
 * French when the lang config key is "fr" and in English otherwise.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGamemode implements CommandExecutor {
	Main main;
	/**
	 * Shared chat prefix prepended to every reply.
	 */
	private static String pr = "§7[§2Gamemode§7] §6";
	public CommandGamemode(Main main) {
		this.main = main;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// getName returns the name the command was registered under, unlike label, which is
		// whatever alias was typed, so aliases behave the same.
		String c = cmd.getName();
		// Console senders skip any permission check and have no mode of their own to change, so
		// only the one-argument form is handled.
		if(!(sender instanceof Player)) {
			if(c.equalsIgnoreCase("gmc")) {
				if(args.length == 1) {
					Player t = Bukkit.getPlayer(args[0]);
					// A name with no online match gives null from getPlayer, which the contains
					// test rejects, so t is only dereferenced when it is online.
					if(Bukkit.getOnlinePlayers().contains(t)) {
						t.setGameMode(GameMode.CREATIVE);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour créatif !");
						}
						else {
							sender.sendMessage(pr + "The "+ t.getName() + "'s GameMode has been updated to créative");
						}
					}
					else {
						// The not-found reply is only sent when lang is "fr".
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						}
					}
				}
				else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					sender.sendMessage(pr  + "§cUsage: /gmc (Joueur)");
					}
					else {
						sender.sendMessage(pr  + "§cUsage: /gmc (Player)");
					}
				}
			}
			else if(c.equalsIgnoreCase("gms")) {
				if(args.length == 1) {
					Player t = Bukkit.getPlayer(args[0]);
					if(Bukkit.getOnlinePlayers().contains(t)) {
						t.setGameMode(GameMode.SURVIVAL);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour survie !");
						}
						else {
							sender.sendMessage(pr + "The "+ t.getName() + "'s GameMode has been updated to survival");
						}
					}
					else {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						}
					}
				}
				else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					sender.sendMessage(pr + "§cUsage: /gms (Joueur)");
					}
					else {
						sender.sendMessage(pr + "§cUsage: /gms (Player)");
					}
				}
			}
		}
		else {
			Player p = (Player) sender;
			// The node is a literal string here, unlike the config-driven nodes of the other
			// commands; players without it get no reply from this method.
			if(p.hasPermission("permission.gamemode")) {
				if(c.equalsIgnoreCase("gmc")) {
					// Two or more arguments match neither branch and change nothing.
					if(args.length == 0) {
						p.setGameMode(GameMode.CREATIVE);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Vous avez set votre gamemode pour créatif !");
						}
						else {
							sender.sendMessage(pr+ "Your GameMode has been updated to creative");
						}
					}
					else if(args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if(Bukkit.getOnlinePlayers().contains(t)) {
							t.setGameMode(GameMode.CREATIVE);
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour créatif !");
							}
							else {
								p.sendMessage(pr + "The "+ t.getName() + "'s GameMode has been updated to créative");
							}
						}
						else {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage(pr  + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							}
						}
					}
				}
				else if(c.equalsIgnoreCase("gms")) {
					if(args.length == 0) {
						p.setGameMode(GameMode.SURVIVAL);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Vous avez set votre gamemode pour survie !");
						}
						else {
							sender.sendMessage(pr+ "Your GameMode has been updated to survival");
						}
					}
					else if(args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if(Bukkit.getOnlinePlayers().contains(t)) {
							t.setGameMode(GameMode.SURVIVAL);
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour survie !");
							}
							else {
								p.sendMessage(pr + "The "+ t.getName() + "'s GameMode has been updated to survival");
							}
						}
						else {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							}
						}
					}
				}
			}
		}
		// false also makes Bukkit show the usage text registered for the command.
		return false;
	}

}
