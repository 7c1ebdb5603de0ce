/*
 * Stand-in for a Minecraft server (not the real one): loads the plug-in jars named on the command
 * line, then reads lines on standard input, one verb each, and prints what players and the console
 * receive. See the README for the verbs.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;

public final class StandInServer {
	private StandInServer() {
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		PluginManager pm = Bukkit.getPluginManager();
		for (String jar : args) {
			pm.enablePlugin(pm.loadPlugin(new File(jar)));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	private static void run(String line) {
		String[] w = line.split(" +");
		if (line.startsWith("/")) {
			// Console lines are dispatched directly with no event, unlike Bukkit, which first
			// fires a ServerCommandEvent that a plug-in can cancel.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(1));
			return;
		}
		if (w.length > 1 && w[1].startsWith("/")) {
			Player p = player(w[0]);
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line.substring(w[0].length()).trim());
			if (!call(e)) {
				Bukkit.dispatchCommand(p, e.getMessage().substring(1));
			}
			return;
		}
		switch (w[0]) {
		case "join" -> join(w[1]);
		case "quit" -> quit(player(w[1]));
		case "op" -> player(w[1]).setOp(true);
		case "perm" -> player(w[1]).addPermission(w[2]);
		case "move" -> {
			Player p = player(w[1]);
			Location from = p.getLocation();
			p.teleport(new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			if (call(new PlayerMoveEvent(p, from))) {
				p.teleport(from);
			}
		}
		case "give" -> player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
		case "hold" -> player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		case "use" -> {
			Player p = player(w[1]);
			ItemStack item = p.getItemInHand();
			call(new PlayerInteractEvent(p, item.getType() == Material.AIR ? null : item));
		}
		case "useon" -> call(new PlayerInteractAtEntityEvent(player(w[1]), entity(w[2])));
		case "hit" -> call(new EntityDamageByEntityEvent(player(w[1]), entity(w[2])));
		case "drop" -> {
			Player p = player(w[1]);
			if (!call(new PlayerDropItemEvent(p))) {
				// An uncancelled drop empties the whole held slot and spawns no item, unlike
				// Bukkit, where the dropped item appears in the world.
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
			}
		}
		case "pickup" -> {
			Player p = player(w[1]);
			if (!call(new PlayerPickupItemEvent(p))) {
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
			}
		}
		case "click" -> {
			Player p = player(w[1]);
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			int slot = Integer.parseInt(w[2]);
			call(new InventoryClickEvent(p, inv, inv.getItem(slot), ClickType.valueOf(w[3].toUpperCase())));
		}
		case "who" -> Bukkit.online.forEach(p -> System.out.println("who: " + p));
		case "inv" -> {
			Player p = player(w[1]);
			PlayerInventory own = p.getInventory();
			System.out.println("inv: " + own + " held=" + own.getHeldItemSlot());
			if (p.getOpenInventory() != null) {
				System.out.println("open: " + p.getOpenInventory());
			}
		}
		default -> System.out.println("unknown line: " + line);
		}
	}

	/** Hands the event to the listeners and tells whether one cancelled it. */
	private static boolean call(Event e) {
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	private static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	/** The online player of that name, or else some other entity. */
	private static Entity entity(String name) {
		Player p = Bukkit.getPlayer(name);
		return p != null ? p : new Entity();
	}

	private static void join(String name) {
		Player p = Bukkit.known.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
		if (Bukkit.online.contains(p)) {
			throw new IllegalArgumentException(name + " is already online");
		}
		Bukkit.online.add(p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		call(e);
		broadcast(e.getJoinMessage());
	}

	private static void quit(Player p) {
		PlayerQuitEvent e = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
		call(e);
		Bukkit.online.remove(p);
		p.closeInventory();
		broadcast(e.getQuitMessage());
	}

	private static void broadcast(String message) {
		if (message != null) {
			Bukkit.online.forEach(p -> p.sendMessage(message));
		}
	}
}
