/* Stand-in for the Bukkit API (not the real one): numbered slots under a title; toString is the server's "inv" line. */
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item in the first empty slot; what finds none is lost. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) {
				items[slot] = item;
			}
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title + ":");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				s.append(" [" + slot + "] " + items[slot]);
			}
		}
		return s.toString();
	}
}
