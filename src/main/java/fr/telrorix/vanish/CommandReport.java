/*
 * Handles two commands that share the report state kept on Main. /report stores a reason against
 * an online player's UUID and alerts every online player holding the report permission. /reports
 * shows staff the count and, for players, a 54-slot chest with one player head per reported UUID,
 * whose lore carries the stored reason. Clicks in that chest are handled by the listener that
 * matches the "§6Reports" title. The lang key picks the language: "fr" gives French and any other
 * value gives English.
 */
package fr.telrorix.vanish;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CommandReport implements CommandExecutor{
	
	Main main;
	public CommandReport(Main main) {
		this.main = main;
	}
	
	/**
	 * Prefix put in front of every message this class sends.
	 */
	String pr = "§7[§2Report§7] §6";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")) {
			// At least two arguments are needed: the target name and one or more words of reason.
			if(args.length <= 1) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					sender.sendMessage(pr + "§cUsage: /report (Joueur) (Raison)");
				}else {
					sender.sendMessage(pr + "§cUsage: /report (Player) (Reason)");
				}
			}else {
				Player t = Bukkit.getPlayer(args[0]);
				// An unknown or offline name gives null from getPlayer, which the online list does
				// not contain, so it lands in the not-online branch.
				if(Bukkit.getOnlinePlayers().contains(t)) {
					// Each player holds at most one open report; further reports are refused until
					// a left click in the /reports chest deletes it.
					if(main.getReporteds().contains(t.getUniqueId())) {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "Le Joueur " + args[0] + " Ã\u00a0 déjÃ\u00a0 été report");
						}else {
							sender.sendMessage(pr + "The player " + args[0] + " is already reported");
						}
					}else {
						// The self-report check compares the typed name with the sender's name,
						// ignoring case.
						if(!args[0].equalsIgnoreCase(sender.getName())) {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								sender.sendMessage(pr + "Le Joueur " + args[0] + " a été report");
							}else {
								sender.sendMessage(pr + "The player " + args[0] + " has been reported");
							}
							for(Player pls : Bukkit.getOnlinePlayers()) {
								if(pls.hasPermission(main.getConfig().getString("permission.report"))) {
									if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
										pls.sendMessage(pr + "Le Joueur " + args[0] + " a été report par " + sender.getName() + ", /reports pour plus d'infos");
									}else {
										pls.sendMessage(pr + "The player " + args[0] + " has reported by " + sender.getName() + ", /reports for more informations");
									}
								}
							}
							// The reason is built from every argument after blanking the target
							// slot, so "/report Bob fly hack" gives " fly hack " with a leading
							// space, which the /reports lore strips with substring(1).
							StringBuilder s = new StringBuilder();
							args[0] = "";
							for (String part : args) {
								s.append(part + " ");
							}
							// Every occurrence of the target's name inside the reason text is also
							// removed before it is stored.
							main.reports.put(t.getUniqueId(), s.toString().replaceAll(t.getName(), ""));
							// The UUID goes into both the reason map and the reported list, and
							// the delete click removes it from both.
							main.reporteds.add(t.getUniqueId());
						}else {
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								sender.sendMessage(pr + "Tu ne peux pas te report toi meme");
							}else {
								sender.sendMessage(pr + "You can't report yourself");
							}
						}
					}
				}else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Le Joueur " + args[0] + " n'est pas en ligne");
					}else {
						sender.sendMessage(pr + "The player " + args[0] + " is not online");	
					}
				}
			}
		}else if(cmd.getName().equalsIgnoreCase("reports")) {
			if(sender.hasPermission(main.getConfig().getString("permission.report"))) {
				if(main.getReports().size() == 0) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Il n'y a aucun reports");
					}else {
						sender.sendMessage(pr + "There isn't any reports");
					}
				}else {
					// The count comes from the reason map, which holds one entry per reported
					// player.
					int i = main.getReports().size();
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "Il y a " + i + " report(s) !");
					}else {
						sender.sendMessage(pr + "There is " + i + " player(s) reported !");	
					}
					// Only players get the chest; the console sees just the count.
					if(sender instanceof Player) {
						// The click listener recognises this chest only by the "§6Reports" title,
						// so the two strings must stay equal.
						Inventory inv = Bukkit.createInventory(null, 54, "§6Reports");
						((Player)sender).openInventory(inv);
						for(UUID u : main.getReporteds()) {
							OfflinePlayer pls = Bukkit.getOfflinePlayer(u);
							// Damage value 3 selects the player-head variant of the skull item,
							// whose owner is set below so it shows that player.
							ItemStack it = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
							SkullMeta iM = (SkullMeta)it.getItemMeta();
							iM.setOwner(pls.getName());
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								iM.setDisplayName("§6Joueur §e" + pls.getName() + " §6Report pour:");
								// substring(1) drops the leading space that /report stores in
								// front of the reason.
								iM.setLore(Arrays.asList("§b" + main.getReports().get(u).substring(1), "§6Click droit pour se téléporter", "§cClick gauche pour supprimer le report"));
							}else {
								iM.setDisplayName("§6Player §e" + pls.getName() + " §6Reported for:");
								iM.setLore(Arrays.asList("§b" + main.getReports().get(u).substring(1), "§6Right click for teleport", "§cLeft click for delete report"));
							}
							it.setItemMeta(iM);
							inv.addItem(it);
						}
					}
				}
			}
		}
		return false;
	}

}
