/* Stand-in for the Bukkit API (not the real one): a click on a slot of an inventory. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory clicked;
	private final ItemStack current;
	private final ClickType click;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, ItemStack current, ClickType click) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public ClickType getClick() {
		return click;
	}
}
