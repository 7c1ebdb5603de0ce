/*
 * Broadcasts a staff alert to every online player with a note sound, and echoes it to the console.
 * Access depends on a permission node read from the config key permission.broadcast. When that key
 * is absent, operators are told to reset their config, other senders get a generic error, and the
 * console receives the reset notice. Replies are in French when the lang config key is "fr" and in
 * English for any other value.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAlert implements CommandExecutor {
	Main main;
	public CommandAlert(Main main) {
		this.main = main;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the key's presence is tested here; its value is used as the permission node on the
		// next line.
		if(main.getConfig().contains("permission.broadcast")) {
		if(sender.hasPermission(main.getConfig().getString("permission.broadcast"))) {
		if(args.length != 0) {
		StringBuilder sb = new StringBuilder();
	    // Each argument is followed by one space, so /alert hi &cthere builds "hi &cthere " with a
	    // trailing space.
	    for (String arg : args)
	       sb.append(arg + " ");
	    for(Player pls : Bukkit.getOnlinePlayers()) {
	    	// & is swapped for § so config-style colour codes take effect: "&cthere" becomes
	    	// "§cthere".
	    	pls.sendMessage("§7[§2Alert§7] §6" + sb.toString().replaceAll("&", "§"));
	    	pls.playSound(pls.getLocation(), Sound.NOTE_PLING, 1, 1);
	    }
	    // The console copy keeps the § codes produced by the same replacement.
	    System.out.println("[Alert] " + sb.toString().replaceAll("&", "§"));
	}
		else {
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
		sender.sendMessage("§7[§2SimpleAlert§7] §6Veuillez ne pas faire de message vide");
			}
			else {
				sender.sendMessage("§7[§2SimpleAlert§7] §6Please do not make an empty message");
			}
		}
		}
		else {
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
			sender.sendMessage("§cVous n'avez pas la permission d'exécuter la commande");
			}
			else {
				sender.sendMessage("§cYou do not have the permission to run this command");
			}
		}
		}
		else {
			if(sender.isOp()) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				sender.sendMessage("§7[§2SimpleError§7] §6Hey je vois que tu es op ! j'en profite juste pour te dire que il y a eu un petit problème de config suite è une mise è jours du plugin ! tu dois donc supprimer ta configuration du plugin (config.yml) et reload le serveur ! Bonne continuation avec SimpleEssentialsReloaded");
				}
				else {
					sender.sendMessage("§7[§2SimpleError§7] §6Hey I see you're op! I take the opportunity just to say that there was a small problem of configuration following an update of the plugin! So you have to delete your plugin configuration (config.yml) and reload the server! Good luck with SimpleEssentialsReloaded");
				}
			}
			else {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				sender.sendMessage("§rerreur interne, contactez un administrateur du serveur et dites lui d'executer la commande");
				}
				else {
					sender.sendMessage("§rInternal error, contact an administrator of this server");
				}
			}
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
			System.out.println("§7[§2SimpleError§7] §6Hey je vois que tu es op ! j'en profite juste pour te dire que il y a eu un petit problème de config suite è une mise è jours du plugin ! tu dois donc supprimer ta configuration du plugin (config.yml) et reload le serveur ! Bonne continuation avec SimpleEssentialsReloaded");
			}
			else {
				System.out.println("§7[§2SimpleError§7] §6Hey I see you're op! I take the opportunity just to say that there was a small problem of configuration following an update of the plugin! So you have to delete your plugin configuration (config.yml) and reload the server! Good luck with SimpleEssentialsReloaded");
			}
		}
		// Bukkit treats false as a failed command and also shows the usage text registered for it,
		// on every path through this method.
		return false;
	}

}
