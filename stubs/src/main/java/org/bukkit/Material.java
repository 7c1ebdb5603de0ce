/* Stand-in for the Bukkit API (not the real one): the materials the plug-in uses, and AIR for an empty hand. */
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, STICK, DIAMOND_SWORD, GOLD_HOE, SKULL_ITEM
}
