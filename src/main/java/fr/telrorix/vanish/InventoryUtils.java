/*
 * Swaps a player's inventory for a set of moderation tools and back. saveInventory stores the
 * current contents in a static map keyed by player and clears the inventory. giveModInventory then
 * fills the hotbar slots, and regiveInventory restores the saved stacks. saveInventory must run
 * before regiveInventory, because regiveInventory reads that map entry.
 */
package fr.telrorix.vanish;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtils {
	/**
	 * Keyed by the Player object; a save replaces any earlier entry, and a restore leaves the
	 * entry in place.
	 */
	private static HashMap<Player, ItemStack[]> items = new HashMap<>();
	
	public static void giveModInventory(Player p) {
		//FREEZE ITEM
		ItemStack freeze = new ItemStack(Material.BLAZE_ROD);
		ItemMeta fMeta = freeze.getItemMeta();
		fMeta.setDisplayName("§6Freeze un joueur");
		freeze.setItemMeta(fMeta);
		p.getInventory().setItem(0, freeze);
		//RANDOM TP
		ItemStack randomTp = new ItemStack(Material.STICK);
		ItemMeta tpMeta = randomTp.getItemMeta();
		tpMeta.setDisplayName("§6Se téléporter aléatoirement");
		randomTp.setItemMeta(tpMeta);
		p.getInventory().setItem(1, randomTp);
		//KILL
		ItemStack kill = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta killMeta = kill.getItemMeta();
		killMeta.setDisplayName("§6kill le joueur");
		kill.setItemMeta(killMeta);
		p.getInventory().setItem(2, kill);
		//INVISIBLILITY
		ItemStack vanish = new ItemStack(Material.GOLD_HOE);
		ItemMeta vanishMeta = vanish.getItemMeta();
		String vanished;
		if(Main.getVanished().contains(p)) {
			vanished = "§aOUI";
		}else {
			vanished = "§cNON";
		}
		// The hoe's name embeds the current vanish state; the vanish command finds the tool by the
		// "§6Se Vanish (Actuellement: " prefix and rewrites the OUI/NON part.
		vanishMeta.setDisplayName("§6Se Vanish (Actuellement: " + vanished + " §6)");
		vanish.setItemMeta(vanishMeta);
		// Slot 3 stays empty; the tools sit in slots 0, 1, 2 and 4.
		p.getInventory().setItem(4, vanish);
		
	}
	
	public static void saveInventory(Player p) {
		if(items.containsKey(p)) {
			items.remove(p);
		}
		items.put(p, p.getInventory().getContents());
		p.getInventory().clear();
	}
	
	public static void regiveInventory(Player p) {
		p.getInventory().clear();
		// Only indices 0 to 35 are copied back, and null entries stand for empty slots, so they
		// are skipped.
		for(int slot = 0; slot < 36; slot++) {
			ItemStack it[] = items.get(p);
			ItemStack item = it[slot];
			if(item != null) {
				p.getInventory().setItem(slot, item);
			}
		}
	}
}
