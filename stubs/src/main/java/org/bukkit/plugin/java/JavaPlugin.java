/*
 * Stand-in for the Bukkit API (not the real one): a plug-in's main class, with the commands of its
 * plugin.yml and its config.yml in plugins/<name>/.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/**
	 * This stub builds a plugin from any class loader that finds a plugin.yml, unlike Bukkit,
	 * which throws unless its own plugin class loader loaded the class.
	 */
	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
		name = (String) description.get("name");
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((cmd, options) -> {
			PluginCommand command = new PluginCommand(cmd);
			commands.put(cmd.toLowerCase(), command);
			if (options != null && options.get("aliases") instanceof List<?> aliases) {
				aliases.forEach(alias -> commands.put(alias.toString().toLowerCase(), command));
			}
		});
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onEnable() {
	}

	/** The command of that plugin.yml name or alias, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	private InputStream getResource(String file) {
		return getClass().getClassLoader().getResourceAsStream(file);
	}

	private File getConfigFile() {
		return new File(new File("plugins", name), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = getConfigFile();
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			config = new FileConfiguration(in, new FileConfiguration(getResource("config.yml"), null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = getConfigFile();
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				Files.copy(getResource("config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
