/*
 * Stand-in for the Bukkit API (not the real one): a player of the stand-in server. A message sent
 * to him prints as "[Name] text"; toString is his line of the server's "who".
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public class Player extends HumanEntity implements OfflinePlayer {
	private final String name;
	private String displayName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	/** The players who cannot see this one. */
	private final Set<Player> hiddenFrom = new LinkedHashSet<>();

	public Player(String name) {
		this.name = name;
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setHealth(double health) {
		// In this stub any value is stored and nothing dies at 0, unlike Bukkit, which throws for
		// health outside 0 to the maximum.
		this.health = health;
	}

	public void hidePlayer(Player player) {
		if (player != this) {
			player.hiddenFrom.add(this);
		}
	}

	public void showPlayer(Player player) {
		player.hiddenFrom.remove(this);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored in this stub.
		System.out.println("[" + name + "] (sound " + sound + ")");
	}

	@Override
	public String toString() {
		List<String> viewers = new ArrayList<>();
		hiddenFrom.forEach(p -> viewers.add(p.getName()));
		return name + " display=" + displayName + " mode=" + gameMode + " at=" + getLocation() + " health=" + health
				+ " op=" + op + " hiddenfrom=" + viewers;
	}
}
