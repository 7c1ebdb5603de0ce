/*
 * Enforces the freeze state held in Main's freezed collection. A frozen player who moves is sent
 * back to where the move started and told so. A frozen player who disconnects triggers a
 * configured console command.
 */
package fr.telrorix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeListeners implements Listener{
	
	public FreezeListeners(Main main) {
		this.main = main;
	}
	
	Main main;

	@EventHandler
	public void onMoveFreezed(PlayerMoveEvent e) { //si le joueur se deplace
		Player p = e.getPlayer();
		if(main.getFreezed().contains(p)) {
			// Sending the player back to getFrom undoes every move, even a turn of the head, so
			// each such event also sends the message.
			p.teleport(e.getFrom());
			p.sendMessage("§7[§2Freeze§7] §6" + main.getConfig().getString("freeze.movefreezemessage").replaceAll("&", "§")); 
		}
	}
	
	@EventHandler
	public void onDisconnectFreezed(PlayerQuitEvent e) { //si le joueur se deconnect
		Player p = e.getPlayer();
		if(main.getFreezed().contains(p)) {
			// %player_name% becomes the account name, so a template such as "kick %player_name%"
			// runs as "kick Steve".
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getConfig().getString("freeze.disconnectonfreezecommand").replaceAll("&", "§").replaceAll("%player_name%", p.getName()));
		}
	}
}
