/* Stand-in for the Bukkit API (not the real one): a plugin.yml command and the executor set on it. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			return executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			return false;
		}
	}
}
