/*
 * Event object pairing a player with a coin count for Bukkit listeners; all instances share one
 * static handler list.
 */
package com.Dratelor.coins.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsChangeEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final int coins;
	
	public CoinsChangeEvent(Player player, int coins) {
		this.player = player;
		this.coins = coins;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public int getCoins() {//the new amount of coins the player has
		return coins;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	/**
	 * Bukkit looks up this static method on each event class to register listeners for it.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
