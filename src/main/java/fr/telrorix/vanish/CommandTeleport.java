/*
 * Implements /tpall. A player holding the configured permission.tpall node pulls every online
 * player to their position, and a player without it gets a no-permission message. Non-player
 * senders get no reply.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTeleport implements CommandExecutor{
	
	Main main;
	public CommandTeleport(Main main) {
		this.main = main;
	}
	private static String pr = "§7[§2Teleport§7] §6";
	
	/**
	 * Adds the Teleport tag in front of a message and sends it to one player.
	 */
	public final void msg(Player p, String msg) {
		p.sendMessage(pr + msg);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String c = cmd.getName();
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(c.equalsIgnoreCase("tpall")) {
				if(p.hasPermission(main.getConfig().getString("permission.tpall"))) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage(pr + "Tu as tp tout le monde sur toi !");
					}else {
						p.sendMessage(pr + "You've got teleported all players to you");
					}
					for(Player pls : Bukkit.getOnlinePlayers()) {
						// Each player is moved to the sender's current location; the sender is in
						// the online list too, so they are teleported onto themselves.
						pls.teleport(p);
					}
				}else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(p, "§cVous n'avez pas la permission !");
					}else {
						msg(p, "§cYou don't have permission to run this command !");
					}
				}
			}
		}
		return false;
	}
}
