/*
 * Runs /coins: with no arguments a player sees their own balance and the console gets help; one
 * argument shows help or an online player's balance; three arguments with an integer amount either
 * pay another player or, with coins.admin, add, remove or set a balance. Other forms show help,
 * and tab completion offers the subcommands.
 */
package com.Dratelor.coins.plugin.commands;

import com.Dratelor.coins.api.CoinsAPI;
import com.Dratelor.coins.manager.lang;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor , TabCompleter{
	   
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if(args.length == 0) {// /coins
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// A sender with no row in the table sees -1, the value getCoins returns for a
					// missing UUID.
					p.sendMessage(lang.MESS_COINSOWN.replace("%coins%", CoinsAPI.getCoins(p.getUniqueId().toString()) + ""));
			 } else {
				 sender.sendMessage(lang.MESS_HELPUSER);
				 sender.sendMessage(lang.MESS_HELPADMIN);
			 }
			} else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("help")) {// /coins help
					sender.sendMessage(lang.MESS_HELPUSER);
					if(sender.hasPermission(lang.PERM_ADMIN)) {
						sender.sendMessage(lang.MESS_HELPADMIN);
				 }
				} else if(Bukkit.getPlayer(args[0]) == null) {// /coins <player> when that player is offline
					sender.sendMessage(lang.MESS_NOTONLINE);
				} else {
				if(sender instanceof Player) {// /coins <player>
					Player p = (Player) sender;
					Player e = Bukkit.getPlayer(args[0]);
					p.sendMessage(lang.MESS_COINSOTHER.replace("%coins%", CoinsAPI.getCoins(e.getUniqueId().toString()) + "").replace("%player%", args[0]));
				} else {// /coins <player> when sender is console
					Player e = Bukkit.getPlayer(args[0]);
					sender.sendMessage(lang.MESS_COINSOTHER.replace("%coins%", CoinsAPI.getCoins(e.getUniqueId().toString()) + "").replace("%player%", args[0]));
				}
			}
		} else if(args.length == 3 && isInteger(args[2])) {
				// The target and amount are resolved before the subcommand is checked, so a
				// three-argument form without an integer in args[2] gets the help texts below.
				Player e = Bukkit.getPlayer(args[1]);
				int coins = Integer.parseInt(args[2]);
			if(args[0].equalsIgnoreCase("pay")) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					if(e != null) {
						if(!p.getName().equals(e.getName())) {
							// coins > 0 blocks zero and negative amounts, which would move coins
							// from the recipient to the payer. With a balance of 50, paying 80
							// fails, and a payer with no row (-1) fails for any positive amount.
							if(coins > 0 && CoinsAPI.hasCoins(p.getUniqueId().toString(), coins)) {
								// addCoins and removeCoins each read the balance, run an UPDATE
								// and fire a CoinsChangeEvent, so one payment fires two events.
								CoinsAPI.addCoins(e.getUniqueId().toString(), coins);
								try {
									CoinsAPI.removeCoins(p.getUniqueId().toString(), coins);
								} catch (RuntimeException ex) {// a failed debit takes the credit back
									CoinsAPI.removeCoins(e.getUniqueId().toString(), coins);
									throw ex;
								}
								p.sendMessage(lang.MESS_PAY.replace("%player%", args[1]).replace("%coins%", args[2]));
								e.sendMessage(lang.MESS_PAYD.replace("%player%", p.getName()).replace("%coins%", args[2]));
								return true;
							} else {
								p.sendMessage(lang.MESS_NOTENOUGHCOINS);
							}
							} else {
							p.sendMessage(lang.MESS_CANTSELF);
						}
							
						}else {
							p.sendMessage(lang.MESS_NOTONLINE);
						}
				} else {
					sender.sendMessage(lang.MESS_PLAYERSONLY);
				}
				// Pay always ends here, so it never reaches the admin check below and needs no
				// permission.
				return true;
			}
			if(sender.hasPermission(lang.PERM_ADMIN)) {
				// Only the three admin subcommands need a target; an unknown subcommand with an
				// offline name falls to the help below instead of dereferencing e.
				if(e == null && (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("set"))) {
					sender.sendMessage(lang.MESS_NOTONLINE);
				} else if(args[0].equalsIgnoreCase("add")) {// /coins add <player> <coins>
					// Admin amounts are not range-checked: add with -5 lowers the balance by 5,
					// and remove can take it below zero.
					CoinsAPI.addCoins(e.getUniqueId().toString(), coins);
					sender.sendMessage(lang.MESS_COINSADD.replace("%player%", args[1]).replace("%coins%", args[2]));
				} else if(args[0].equalsIgnoreCase("remove")) {// /coins remove <player> <coins>
					CoinsAPI.removeCoins(e.getUniqueId().toString(), coins);
					sender.sendMessage(lang.MESS_COINSREM.replace("%player%", args[1]).replace("%coins%", args[2]));
			    } else if(args[0].equalsIgnoreCase("set")) {// /coins set <player> <coins>
			    	CoinsAPI.setCoins(e.getUniqueId().toString(), coins);
			    	sender.sendMessage(lang.MESS_COINSSET.replace("%player%", args[1]).replace("%coins%", args[2]));
	    		} else {
					sender.sendMessage(lang.MESS_HELPUSER);
					if(sender.hasPermission(lang.PERM_ADMIN)) {
						sender.sendMessage(lang.MESS_HELPADMIN);
			    }
				}  
				} else {
				   sender.sendMessage(lang.MESS_NORIGHTS);
			}
		} else {
			// Reached for other argument counts and for three arguments whose amount is not an
			// integer.
			sender.sendMessage(lang.MESS_HELPUSER);
			if(sender.hasPermission(lang.PERM_ADMIN)) {
			    sender.sendMessage(lang.MESS_HELPADMIN);
				}
			}
		// Every form answers with its own message, so true keeps Bukkit from also sending the usage text.
		return true;
	}

	/**
	 * Accepts whatever Integer.parseInt accepts, such as "-3" or "+5"; a value past the int range,
	 * like "3000000000", gives false. PayCommand uses it too.
	 */
	static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Filled on the first completion and kept per executor; the isEmpty check stops it being
	 * filled twice.
	 */
	List<String> arguments = new ArrayList<>();

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		if (arguments.isEmpty()) {
		    arguments.add("add");
            arguments.add("remove");
            arguments.add("set");
            arguments.add("pay");
		}
		List<String> result = new ArrayList<String>();
		// Case-insensitive prefix match, so "SE" offers "set" and an empty argument offers all
		// four.
		if (args.length == 1) {
			for (String a : arguments) {
				if (a.toLowerCase().startsWith(args[0].toLowerCase()))
					result.add(a);
			}
			return result;
		}
		
		// Null lets Bukkit fall back to its default completion of online player names, which fits
		// the target argument.
		return null;
		}	
}
