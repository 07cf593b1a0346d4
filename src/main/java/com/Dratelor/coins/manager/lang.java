/*
 * Holds constants filled once, when the class first loads, from the plugin's config: MySQL
 * connection values and table name, the admin permission and the chat messages. Each message has &
 * turned into § color codes and %prefix% replaced by the already converted prefix. Placeholders
 * such as %coins% and %player% are left in for the callers to fill.
 */
package com.Dratelor.coins.manager;

import com.Dratelor.coins.main.Main;

public class lang {
	
	//DATABASE MANAGER
	public static String DB_HOST = Main.getPLugin().getConfig().getString("MySQl.HOST");	
	public static String DB_PORT = Main.getPLugin().getConfig().getString("MySQl.PORT");	
	public static String DB_USER = Main.getPLugin().getConfig().getString("MySQl.USER");
	public static String DB_PASS = Main.getPLugin().getConfig().getString("MySQl.PASSWORD");
	public static String DB_DATABASE = Main.getPLugin().getConfig().getString("MySQl.DATABASE");
	/**
	 * CoinsAPI joins this name straight into its SQL text, since a table name cannot be bound as a
	 * ? parameter.
	 */
	public static String DB_TABLE = Main.getPLugin().getConfig().getString("MySQl.TABLE");
	
	//PERMS
	public static String PERM_ADMIN = "coins.admin";
	
	//MESSAGES
	public static String MESS_PREFIX = Main.getPLugin().getConfig().getString("MESSAGES.PREFIX").replace("&", "§");
	/**
	 * Static fields initialize top to bottom, so MESS_PREFIX must stay above this line: if it were
	 * still null, replace would throw a NullPointerException and loading of the whole class would
	 * fail. The same happens when any message key here resolves to null.
	 */
	public static String MESS_NORIGHTS = Main.getPLugin().getConfig().getString("MESSAGES.NO_RIGHTS").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_NOTONLINE = Main.getPLugin().getConfig().getString("MESSAGES.NOT_ONLINE").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_PLAYERSONLY = Main.getPLugin().getConfig().getString("MESSAGES.NO_PLAYERS_ONLY").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_NOTENOUGHCOINS = Main.getPLugin().getConfig().getString("MESSAGES.NOT_ENOUGH_COINS").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	
	/**
	 * For a prefix "&6Coins" and the text "%prefix% &7You have %coins%", this holds "§6Coins §7You
	 * have %coins%", and the command fills in %coins%.
	 */
	public static String MESS_COINSOWN = Main.getPLugin().getConfig().getString("MESSAGES.COINS_OWN").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_COINSOTHER = Main.getPLugin().getConfig().getString("MESSAGES.COINS_OTHER").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_HELPUSER = Main.getPLugin().getConfig().getString("MESSAGES.HELP_USER").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_HELPPAY = Main.getPLugin().getConfig().getString("MESSAGES.HELP_PAY").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_HELPADMIN = Main.getPLugin().getConfig().getString("MESSAGES.HELP_ADMIN").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_COINSADD = Main.getPLugin().getConfig().getString("MESSAGES.COINS_ADD").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_COINSREM = Main.getPLugin().getConfig().getString("MESSAGES.COINS_REMOVE").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_COINSSET = Main.getPLugin().getConfig().getString("MESSAGES.COINS_SET").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	/**
	 * Here %player% is the recipient's name as typed and %coins% the amount; in MESS_PAYD below,
	 * %player% is the payer's name.
	 */
	public static String MESS_PAY = Main.getPLugin().getConfig().getString("MESSAGES.COINS_PAY").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_PAYD = Main.getPLugin().getConfig().getString("MESSAGES.COINS_PAYD").replace("&", "§").replace("%prefix%", MESS_PREFIX);
	public static String MESS_CANTSELF = Main.getPLugin().getConfig().getString("MESSAGES.COINS_CANT_PAY_WITH_YOURSELF").replace("&", "§").replace("%prefix%", MESS_PREFIX);

	
}
