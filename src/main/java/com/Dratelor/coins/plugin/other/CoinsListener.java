/*
 * Gives a joining player a starting coin balance from the COINS.STANDART_COINS config value, keyed
 * by UUID string, when they have no table entry yet.
 */
package com.Dratelor.coins.plugin.other;

import com.Dratelor.coins.api.CoinsAPI;
import com.Dratelor.coins.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CoinsListener implements Listener {

	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Returning players skip the insert, so their stored balance stays untouched.
		if(!CoinsAPI.isInTable(e.getPlayer().getUniqueId().toString())) {
			CoinsAPI.insertPlayerInTable(e.getPlayer().getUniqueId().toString(), Main.getPLugin().getConfig().getInt("COINS.STANDART_COINS"));
		}
	}
	
}
