/*
 * Starts and stops the plugin: enabling records the instance, writes the default config, opens
 * MySQL and creates the table, then registers the /coins and /pay executors and the listener;
 * disabling closes MySQL.
 */
package com.Dratelor.coins.main;

import com.Dratelor.coins.plugin.commands.CoinsCommand;
import com.Dratelor.coins.plugin.commands.PayCommand;
import com.Dratelor.coins.plugin.other.CoinsListener;
import com.Dratelor.coins.sql.CoinsMySQL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main plugin;

	@Override
	public void onEnable() {
		// Must come first, because the static fields of lang read the config through getPLugin()
		// and would get null before this line.
		plugin = this;
		
		saveDefaultConfig();
		CoinsMySQL.connect();
		CoinsMySQL.createTable();
		
		getCommand("coins").setExecutor(new CoinsCommand());
		getCommand("pay").setExecutor(new PayCommand());
		Bukkit.getPluginManager().registerEvents(new CoinsListener(), this);
	}

	@Override
	public void onDisable() {
		CoinsMySQL.disconnect();
	}
	
	public static Main getPLugin() {
		return plugin;
	}
	
}
