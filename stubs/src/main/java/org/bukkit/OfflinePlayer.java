/* Stand-in for the Bukkit API (not the real one): a player known to the server, online or not. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
