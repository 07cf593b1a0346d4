/*
 * Runs /pay <player> <coins> for players only, with the same rules as /coins pay: the recipient
 * must be online and not the payer, and the amount must be positive and covered by the balance.
 * The recipient is credited first and the payer then debited, with the credit taken back if the
 * debit throws.
 */
package com.Dratelor.coins.plugin.commands;

import com.Dratelor.coins.api.CoinsAPI;
import com.Dratelor.coins.manager.lang;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
		  // The form is /pay <player> <coins>. Any other argument count, or coins that are not an
		  // integer, shows the pay help.
		  if(args.length == 2 && CoinsCommand.isInteger(args[1])) {
			Player e = Bukkit.getPlayer(args[0]);
			int coins = Integer.parseInt(args[1]);
			if(e != null) {
				if(!p.getName().equals(e.getName())) {
					// A payer with no row has a balance of -1, so every positive amount fails
					// here.
					if(coins > 0 && CoinsAPI.hasCoins(p.getUniqueId().toString(), coins)) {
						CoinsAPI.addCoins(e.getUniqueId().toString(), coins);
						try {
							CoinsAPI.removeCoins(p.getUniqueId().toString(), coins);
						} catch (RuntimeException ex) {// a failed debit takes the credit back
							CoinsAPI.removeCoins(e.getUniqueId().toString(), coins);
							throw ex;
						}
						// %player% gets the name as typed, not e.getName().
						p.sendMessage(lang.MESS_PAY.replace("%player%", args[0]).replace("%coins%", args[1]));
						e.sendMessage(lang.MESS_PAYD.replace("%player%", p.getName()).replace("%coins%", args[1]));
					}else {
						p.sendMessage(lang.MESS_NOTENOUGHCOINS);
					}
				} else {
					p.sendMessage(lang.MESS_CANTSELF);
				}
			}else {
				p.sendMessage(lang.MESS_NOTONLINE);
			 }
			} else {
				p.sendMessage(lang.MESS_HELPPAY);
			}
		}else {
			sender.sendMessage(lang.MESS_PLAYERSONLY);
		}
		return true;
	}
	
}
