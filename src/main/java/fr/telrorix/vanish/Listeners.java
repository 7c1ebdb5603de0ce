/*
 * Handles several player events using the config on Main. Join and quit messages are replaced with
 * configured templates. Clicks in the "§6Reports" chest either teleport to a reported player or
 * delete the report. /pl-style commands from players without the view permission are intercepted
 * and answered with either the hide message or the plugin list.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

/*
 * Gere les actions
 */
public class Listeners implements Listener{

	Main main;
	public Listeners(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) { //Si un joueur se co
		// %player_name% takes the display name, and each & becomes § so colour codes work.
		e.setJoinMessage(main.getConfig().getString("messages.join").replace("%player_name%", e.getPlayer().getDisplayName()).replaceAll("&", "§")); //On replace le message avec les placeholders de la config
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) { //Si un joueur se deco
		e.setQuitMessage(main.getConfig().getString("messages.leave").replace("%player_name%", e.getPlayer().getDisplayName()).replaceAll("&", "§")); //On replace le message avec les placeholders de la config
	}
	
	@EventHandler
	public void onClickMenu(InventoryClickEvent e) {
		// A click outside any inventory has no clicked inventory and an empty slot has no current
		// item, so both end handling early.
		if(e.getClickedInventory() != null) {
			if(e.getCurrentItem() == null) {
				return;
			}
			// The title is matched ignoring case; cancelling keeps the head from being taken out
			// of the chest.
			if(e.getClickedInventory().getTitle().equalsIgnoreCase("§6Reports")) {
				e.setCancelled(true);
				// The reported player is recovered from the skull's owner name, so deletion relies
				// on that name resolving to the UUID that was stored.
				OfflinePlayer t = Bukkit.getOfflinePlayer(((SkullMeta)e.getCurrentItem().getItemMeta()).getOwner());
				// Teleport happens only while the owner is online; a right click on an offline
				// player's head does nothing, since isLeftClick is false for it.
				if(e.getClick().isRightClick() && Bukkit.getPlayer(((SkullMeta)e.getCurrentItem().getItemMeta()).getOwner()) != null) {
					e.getWhoClicked().teleport(Bukkit.getPlayer(((SkullMeta)e.getCurrentItem().getItemMeta()).getOwner()));
				}else if(e.getClick().isLeftClick()) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						e.getWhoClicked().sendMessage("§7[§2Report§7] §6Vous avez supprimÃ© le report pour " + t.getName());
						// Removing from both collections keeps the list and the reason map in
						// step; the chest closes because its heads are now out of date.
						main.getReporteds().remove(t.getUniqueId());
						main.getReports().remove(t.getUniqueId());
						e.getWhoClicked().closeInventory();
					}else {
						e.getWhoClicked().sendMessage("§7[§2Report§7] §6You've deleted the " + t.getName() + "'s report");
						main.getReporteds().remove(t.getUniqueId());
						main.getReports().remove(t.getUniqueId());
						e.getWhoClicked().closeInventory();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlCommand(PlayerCommandPreprocessEvent e) {
		// Only the first word of the message is compared, as exact text, with the four plugin-list
		// aliases.
		String msg = e.getMessage().split(" ")[0];
		if((msg.equals("/pl") || msg.equals("/plugins") || msg.equals("/bukkit:pl") || msg.equals("/bukkit:plugins")) && !e.getPlayer().hasPermission(main.getConfig().getString("permission.viewplugins"))) {
			e.setCancelled(true);
			// Mirrors the plugins command: either the configured hide message, or the list of
			// names with its trailing separator.
			if(main.getConfig().getString("plugins.hideplugins").equalsIgnoreCase("true")) {
				e.getPlayer().sendMessage(main.getConfig().getString("plugins.hidepluginsmessage").replaceAll("&", "§"));
			}else {
				String pls = "§3";
				for(int i = 0; i < Bukkit.getPluginManager().getPlugins().length; i++) {
					Plugin pl = Bukkit.getPluginManager().getPlugins()[i];
					pls += pl.getName() + "§7, §3";
				}
				e.getPlayer().sendMessage("Plugins (" + Bukkit.getPluginManager().getPlugins().length + "): " + pls);
			}
		}
	}
}
