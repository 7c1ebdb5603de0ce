/*
 * Handles the tools a player uses in moderation mode, and only acts when the acting player is in
 * the plugin's mod list. Each tool is recognised by its material plus an exact display name: a
 * stick for random teleport, a gold hoe that toggles vanish, a blaze rod that freezes a player and
 * a diamond sword that kills one. The hoe changes the same static vanished list that the join
 * listener reads, and then renames itself to show the new state. While a player is in mod mode,
 * their item drops and pickups are cancelled.
 */
package fr.telrorix.vanish;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class modListeners implements Listener {

	Main main;
	public modListeners(Main main) {
		this.main = main;
	}
	
	/**
	 * Every moderation message goes through here so they all carry the same coloured prefix.
	 */
	public final void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2Modération§7] §6" + msg);
	}
	@EventHandler
	public void onInterract(PlayerInteractEvent e) {
		// Clicks with an empty hand stop here, before any getItemMeta call.
		if(e.getItem() == null) return;
		if(main.getModed().contains(e.getPlayer())) {
			// The stick is accepted under either its French or English name; calling equals on the
			// literal keeps a missing display name from throwing.
			if((e.getItem().getType() == Material.STICK) && ("§6Se téléporter aléatoirement".equals(e.getItem().getItemMeta().getDisplayName()) || "§6Teleport randomly".equals(e.getItem().getItemMeta().getDisplayName()))) {
				final Player p = e.getPlayer();
				Random r = new Random();
				List<Player> players = new ArrayList<Player>();
				for(Player pls : Bukkit.getOnlinePlayers()) {
					// Candidates leave out the user and anyone else in mod mode: with 4 online, 1
					// of them another moderator, 2 remain.
					if(!pls.equals(p) && !(main.getModed().contains(pls))) {
						players.add(pls);
					}
				}
				// This guard is needed because nextInt(0) would throw an IllegalArgumentException.
				if(players.size() == 0) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(p, "Il n'y a que vous de connecté");
					} else {
						msg(p, "You are the only one connected");
					}
					return;
				}
				final Player t = players.get(r.nextInt(players.size()));
				p.teleport(t);
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(p, "Vous avez été téléporté aléatoirement sur le joueur " +t.getDisplayName());
				} else {
					msg(p, "You have been teleported randomly to the player " + t.getDisplayName());
				}
			} else if((e.getItem().getType() == Material.GOLD_HOE) && (e.getItem().getItemMeta().hasDisplayName() && e.getItem().getItemMeta().getDisplayName() .startsWith("§6Se Vanish (Actuellement: "))) {
				Player p = e.getPlayer();
				if(Main.getVanished().contains(p)) {
					Main.getVanished().remove(p);
					for(Player pl : Bukkit.getOnlinePlayers()) {
						pl.showPlayer(p);
						// Unvanishing shows the player again and sends the configured join text,
						// with %player_name% filled in and & turned into § colour codes.
						pl.sendMessage(main.getConfig().getString("messages.join").replace("%player_name%", p.getDisplayName()).replaceAll("&", "§"));
					}
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(p, "Vous avez bien été dévanish");
					} else {
						msg(p, "You've been unvanished");
					}
					// The hoe that was clicked is renamed so its label shows the new state.
					ItemMeta iM = p.getItemInHand().getItemMeta();
					iM.setDisplayName("§6Se Vanish (Actuellement: §cNON §6)");
					p.getItemInHand().setItemMeta(iM);
				} else {
					// Joining the shared list also makes the join listener hide this player from
					// anyone who logs in later.
					Main.getVanished().add(p);
					for(Player pl : Bukkit.getOnlinePlayers()) {
						pl.hidePlayer(p);
						pl.sendMessage(main.getConfig().getString("messages.leave").replace("%player_name%", p.getDisplayName()).replaceAll("&", "§"));
					}
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(p, "Vous avez bien été vanish");
					} else {
						msg(p, "You've been vanished");
					}
					ItemMeta iM = p.getItemInHand().getItemMeta();
					iM.setDisplayName("§6Se Vanish (Actuellement: §aOUI §6)");
					p.getItemInHand().setItemMeta(iM);
				}
			}
		}
	}
	@EventHandler
	public void onInterractEntity(PlayerInteractAtEntityEvent e) {
		final Player p = e.getPlayer();
		if(main.getModed().contains(p)) {
			// Player targets get the tool's effect; any other entity only gets an explanatory
			// message.
			if(e.getRightClicked() instanceof Player) {
				if(p.getItemInHand() != null) {
					if((p.getItemInHand().getType() == Material.BLAZE_ROD && "§6Freeze un joueur".equals(p.getItemInHand().getItemMeta().getDisplayName()))) {
						// The rod toggles the freeze as /freeze does, with its permission check.
						Bukkit.dispatchCommand(p, "freeze " + ((Player) e.getRightClicked()).getName());
					} else if((p.getItemInHand().getType() == Material.DIAMOND_SWORD && "§6kill le joueur".equals(p.getItemInHand().getItemMeta().getDisplayName()))) {
						Player t = (Player) e.getRightClicked();
						// Health is set to zero directly, so armour and damage reduction play no
						// part.
						t.setHealth(0);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(p, "Vous avez tué le joueur " + t.getDisplayName());
						} else {
							msg(p, "You killed the player " + t.getDisplayName());
						}
					}
				}
			} else {
				if(p.getItemInHand() != null) {
					if((p.getItemInHand().getType() == Material.BLAZE_ROD && "§6Freeze un joueur".equals(p.getItemInHand().getItemMeta().getDisplayName()))) {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(p, "Le baton de freeze ne marche que sur les joueurs");
						} else {
							msg(p, "The freeze stick only works on players");
						}
					} else if((p.getItemInHand().getType() == Material.DIAMOND_SWORD && "§6kill le joueur".equals(p.getItemInHand().getItemMeta().getDisplayName()))) {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(p, "L'épée de kill ne marche que sur les joueurs");
						} else {
							msg(p, "The kill sword only works on players");
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void entityDamage(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player d = (Player) e.getDamager();
			Player p = (Player) e.getEntity();
			if(main.getModed().contains(d)) {
				if(d.getItemInHand() != null) {
					// A hit with the kill sword kills just as a right-click does.
					if((d.getItemInHand().getType() == Material.DIAMOND_SWORD && "§6kill le joueur".equals(d.getItemInHand().getItemMeta().getDisplayName()))) {
						p.setHealth(0);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(d, "Vous avez tué le joueur " + p.getDisplayName());
						} else {
							msg(d, "You killed the player " + p.getDisplayName());
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(main.getModed().contains(p)) {
			// Cancelling the drop keeps tools given in mod mode from leaving the inventory.
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onRecup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if(main.getModed().contains(p)) {
			// Pickups are blocked too, so the moderator's inventory holds only what mod mode put
			// there.
			e.setCancelled(true);
		}
	}
}
