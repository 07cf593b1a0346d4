package com.Dratelor.coins.api;

import com.Dratelor.coins.manager.lang;
import com.Dratelor.coins.sql.CoinsMySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;

public class CoinsAPI {

	/**
	 * Returns -1 when no row matches the UUID. A failed query throws, so it is never taken for a
	 * balance.
	 */
	public static int getCoins(String uuid) {//get the coins a player has, -1 if the player is not in the table
		try (PreparedStatement st = CoinsMySQL.con.prepareStatement("SELECT coins FROM " + lang.DB_TABLE + " WHERE UUID = ?")) {
			st.setString(1, uuid);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getInt("coins");
			} else {
				return -1;
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public static void addCoins(String uuid, int coins) {//add given amount of coins to a player
		// The balance is read and written in two separate statements. An absent player reads as
		// -1, so adding 5 would write 4, but that UPDATE matches no row.
		int currentcoins = getCoins(uuid);
		setCoins(uuid, (currentcoins + coins));
	}
	
	public static void removeCoins(String uuid, int coins) {//remove given amount of coins from a player
		int currentcoins = getCoins(uuid);
		setCoins(uuid, (currentcoins - coins));
	}
	
	public static void setCoins(String uuid, int coins) {//set the amount of coins a player has
		try (PreparedStatement st = CoinsMySQL.con.prepareStatement("UPDATE " + lang.DB_TABLE + " SET coins = ? WHERE UUID = ?")) {
			st.setInt(1, coins);
			st.setString(2, uuid);
			st.executeUpdate();
			
			// The event fires after any UPDATE that did not throw, even one that matched no row,
			// and it carries the new total rather than the change.
			CoinsChangeEvent event = new CoinsChangeEvent(Bukkit.getPlayer(UUID.fromString(uuid)), coins);
			Bukkit.getPluginManager().callEvent(event);
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Compares with >=, so a balance equal to the amount counts as enough.
	 */
	public static boolean hasCoins(String uuid, int coins) {
		if(getCoins(uuid) >= coins) {
			return true;
		} else {
			return false;
		}
	}

	public static void insertPlayerInTable(String uuid,int coins) {
		
		// Inserts only when getCoins reports -1, so an existing row keeps its balance and the
		// given coins are ignored.
		if(getCoins(uuid) == -1) {
			try (PreparedStatement st = CoinsMySQL.con.prepareStatement("INSERT INTO " + lang.DB_TABLE + " (UUID,coins) VALUES (?,?)")) {
				st.setString(1, uuid);
				st.setInt(2, coins);
				st.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static boolean isInTable(String uuid) {
		try (PreparedStatement st = CoinsMySQL.con.prepareStatement("SELECT * FROM " + lang.DB_TABLE + " WHERE UUID = ?")) {
			st.setString(1, uuid);
			ResultSet result = st.executeQuery();
			if(result.next()) {
				return true;
			} else {
				return false;
			}	
			} catch (Exception e) {
				e.printStackTrace();
		 }
		return false;
	}
}
