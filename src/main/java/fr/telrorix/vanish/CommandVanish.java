package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * Classe qui attribut la commande vanish au plugin
 */
public class CommandVanish implements CommandExecutor{
	
	Main main;
	
	public CommandVanish(Main main) {
		this.main = main;
	}

	//Method qui se produit à L'appelle de la commande
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) { //Si la personne qui a entrer la commande n'est pas un joueur
			sender.sendMessage("§7[§2Vanish§7] §6Ce n'est pas possible depuis la console !!");
		}else {
			Player p = (Player)sender;
			if(p.hasPermission(main.getConfig().getString("permission.vanish")) && args.length == 0) { //Si le joueur a la permission
				if(args.length == 0) { //Si il n'y a pas d'arguments
					if(Main.getVanished().contains(p)) { //Si le joueur est vanish
						Main.getVanished().remove(p); //On le supprime de la liste des joueurs vanish
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Vanish§7] §6Tu as été dévanish");
						}else {
							p.sendMessage("§7[§2Vanish§7] §6You've been unvanished");
						}
						for(Player pl : Bukkit.getOnlinePlayers()) { //Pour tout les joueurs
							pl.showPlayer(p); //On affiche le joueur à tout les joueurs
							pl.sendMessage(main.getConfig().getString("messages.join").replace("%player_name%", p.getDisplayName()).replaceAll("&", "§")); //On envoie le message de join à tout les joueurs
						}
						if(p.getItemInHand().getType() == Material.GOLD_HOE && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().startsWith("§6Se Vanish (Actuellement: ")) {
							ItemMeta iM = p.getItemInHand().getItemMeta();
							iM.setDisplayName("§6Se Vanish (Actuellement: §cNON §6)");
							p.getItemInHand().setItemMeta(iM);
						}
					}else { //Si il n'est pas vanish
						Main.getVanished().add(p); //On lui passe vanish et on l'ajoute dans la liste des joueurs vanishs
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Vanish§7] §6Tu as été vanish");
						}else {
							p.sendMessage("§7[§2Vanish§7] §6You've been vanished");
						}
						for(Player pl : Bukkit.getOnlinePlayers()) { //Pour tout les joueurs
							pl.hidePlayer(p); //On cache le joueur à tout les joueurs
							pl.sendMessage(main.getConfig().getString("messages.leave").replace("%player_name%", p.getDisplayName()).replaceAll("&", "§")); //On envoie le message de leave à tout les joueurs
						}
						if(p.getItemInHand().getType() == Material.GOLD_HOE && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().startsWith("§6Se Vanish (Actuellement: ")) {
							ItemMeta iM = p.getItemInHand().getItemMeta();
							iM.setDisplayName("§6Se Vanish (Actuellement: §aOUI §6)");
							p.getItemInHand().setItemMeta(iM);
						}
					}
				}
			}else if(!p.hasPermission(main.getConfig().getString("permission.vanish"))) { //Si le joueur ne possede pas la permission
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("§7[§2Vanish§7] §cTu n'as pas la permission d'utliliser cette commande");
				}else {
					p.sendMessage("§7[§2Vanish§7] §cYou don't have permission to use this command");
				}
			}else if(args.length != 0){
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("§7[§2Vanish§7] §cCommande inconnue (/vanish)");	
				}else {
					p.sendMessage("§7[§2Vanish§7] §cUnknow command (/vanish)");
				}
			}
		}
		return false;
	}
}
