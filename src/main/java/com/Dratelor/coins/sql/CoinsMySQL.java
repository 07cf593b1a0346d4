package com.Dratelor.coins.sql;

import com.Dratelor.coins.manager.lang;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class CoinsMySQL {

	/**
	 * Shared by all callers; null until the first connect succeeds.
	 */
	public static Connection con;
	
	public static void connect() {//open the connection to the database, if it is not open already
		try {
			// Also reopens after the connection was closed.
			if(con == null || con.isClosed()) {
				con = DriverManager.getConnection("jdbc:mysql://" + lang.DB_HOST + ":" + lang.DB_PORT + "/" + lang.DB_DATABASE, lang.DB_USER, lang.DB_PASS);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void createTable() {//create the coins table, if it does not exist
		try {
			// 36 fits a UUID's text form: 32 hex digits plus 4 hyphens.
			con.prepareStatement("CREATE TABLE IF NOT EXISTS " + lang.DB_TABLE + " (UUID VARCHAR(36), coins INT)").executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void disconnect() {//close the connection, if it is open
		try {
			if(con != null && !con.isClosed()) {
				con.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
