/*
 * Keeps the plugin's shared player state (vanished, frozen and moderation-mode players, plus
 * reports) and wires everything up when the plugin is enabled. Listeners and command executors get
 * this instance through their constructors, so they all read and change these same lists. The
 * vanished list is static and is reached through Main.getVanished() rather than through the
 * instance. onEnable registers the listeners, binds each command name to an executor and writes
 * the default config that later handlers read.
 */
package fr.telrorix.vanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	//Vanish
	private static List<Player> vanished = new ArrayList<Player>();
	
	public static List<Player> getVanished() {
		return vanished;
	}
	
	//freeze
	public List<Player> freezed = new ArrayList<Player>();
	
	public List<Player> getFreezed() {
		return freezed;
	}
	
	//Mod
	public List<Player> mod = new ArrayList<Player>();
	
	public List<Player> getModed() {
		return mod;
	}
	
	//Report
	public HashMap<UUID, String> reports = new HashMap<UUID, String>();
	public List<UUID> reporteds = new ArrayList<UUID>();
	
	public HashMap<UUID, String> getReports() {
		return reports;
	}
	
	public List<UUID> getReporteds() {
		return reporteds;
	}

	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listeners(this), this);
		pm.registerEvents(new FreezeListeners(this), this);
		pm.registerEvents(new VanishListeners(this), this);
		pm.registerEvents(new modListeners(this), this);
		// Each alias gets its own executor instance, each built with this plugin, so they share
		// state only through the plugin's fields.
		getCommand("v").setExecutor(new CommandVanish(this));
		getCommand("vanish").setExecutor(new CommandVanish(this));
		getCommand("nick").setExecutor(new CommandNick(this));
		getCommand("gmc").setExecutor(new CommandGamemode(this));
		getCommand("gms").setExecutor(new CommandGamemode(this));
		getCommand("freeze").setExecutor(new CommandFreeze(this));
		getCommand("tpall").setExecutor(new CommandTeleport(this));
		getCommand("report").setExecutor(new CommandReport(this));
		getCommand("reports").setExecutor(new CommandReport(this));
		getCommand("mod").setExecutor(new CommandMod(this));
		getCommand("mur").setExecutor(new CommandMod(this));
		getCommand("simpleessentialsreloaded").setExecutor(new CommandBase(this));
		getCommand("alert").setExecutor(new CommandAlert(this));
		getCommand("bc").setExecutor(new CommandAlert(this));
		getCommand("broadcast").setExecutor(new CommandAlert(this));
		getCommand("plugins").setExecutor(new CommandPlugins(this));
		
		// Writes the bundled config only when none exists yet, so server edits to "lang" and
		// "messages.*" survive restarts.
		saveDefaultConfig();
		if (getConfig().contains("configversion")) {
			if(!getConfig().get("configversion").equals("1.9.2")) {}
		}
	}
}
