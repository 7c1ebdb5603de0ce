/* Stand-in for the Bukkit API (not the real one): something in the world with a place. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location location = new Location(0, 64, 0);

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public boolean teleport(Entity entity) {
		return teleport(entity.getLocation());
	}
}
