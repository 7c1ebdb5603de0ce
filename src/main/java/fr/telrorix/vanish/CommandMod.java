/*
 * Toggles the sending player in and out of moderation mode, tracked in the shared collection from
 * main.getModed(). Entering adds the player, then calls InventoryUtils.saveInventory and
 * giveModInventory in that order. Leaving removes the player and calls regiveInventory. Console
 * senders are refused.
 */
package fr.telrorix.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMod implements CommandExecutor {
	Main main;
	
	public CommandMod(Main main) {
		this.main = main;
	}
	public final void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2Modération§7] §6" + msg);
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
			if(main.getModed().contains(p)) {
				main.getModed().remove(p);
				InventoryUtils.regiveInventory(p);
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(p, "Vous sortez du mode modération");
				}
				else {
					msg(p, "You go out of moderation mode");
				}
			}
			else {
				
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(p, "Vous entrez dans le mode modération");
				}
				else {
					msg(p, "You enter the moderation mode");
				}
				main.getModed().add(p);
				// The save call comes first, so whatever it records is taken before
				// giveModInventory acts on the player.
				InventoryUtils.saveInventory(p);
				InventoryUtils.giveModInventory(p);
			}
		}
		return false;
	}

}
