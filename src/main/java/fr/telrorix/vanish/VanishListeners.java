package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListeners implements Listener {

	Main main;
	public VanishListeners(Main main) {
		this.main = main;
	}
	@EventHandler
	public void onJoin (PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The newcomer does not see the players who are vanished.
		for(Player vp : Main.getVanished()) {
			p.hidePlayer(vp);
		}
		// A vanished player who rejoins leaves the vanished list and is shown to everyone.
		if(Main.getVanished().contains(p)) {
			Main.getVanished().remove(p);
			// Any "lang" value other than "fr" (in any case) gets English.
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				p.sendMessage("§7[§2Vanish§7] §6Vous avez été unvanish suite a un déco reco");
			} else {
				p.sendMessage("§7[§2Vanish§7] §6You were unvanish following a leave/join");
			}
			for(Player pl : Bukkit.getOnlinePlayers()) {
				pl.showPlayer(p);
			}
		} else {
			return;
		}
	}
}
