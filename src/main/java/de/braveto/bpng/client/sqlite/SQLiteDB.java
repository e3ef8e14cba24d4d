package de.braveto.bpng.client.sqlite;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SQLiteDB {

	static final int SQL_OK = 0;
	static final int SQL_ERR_EMPTY_PATH = -1;
	static final int SQL_ERR_FILE_NOT_FOUND = -2;
	static final int SQL_ERR_UNDEFINED = -256;

	protected List<SQLiteTable> tables = new ArrayList<>();

	// if set, ignore all tables except those listed in the whitelist
	private Set<String> tableWhiteList = null;

	protected SQLiteDB() {
	}

	protected abstract void addTableEntry(SQLiteTable table, SQLiteTable.Entry rdbEntry);

	public void setTableFilter(Set<String> tablesToInclude) {
		tableWhiteList = tablesToInclude;
	}

	/**
	 * Returns one of the SQL_ codes instead of throwing; any SQLException while opening, reading
	 * the schema or reading rows prints its stack trace and becomes SQL_ERR_UNDEFINED.
	 */
	public int read(final String path) {

		try {
			if (path == null || path.isEmpty()) {
				return SQL_ERR_EMPTY_PATH;
			}

			// Checked up front because SQLite would otherwise open the path as a new, empty
			// database.
			if (!new File(path).exists()) {
				return SQL_ERR_FILE_NOT_FOUND;
			}

			Connection connection = DriverManager.getConnection("jdbc:sqlite:" + path);
			// The schema must be loaded first, since readTables copies values by the column names
			// collected here.
			initialiseTables(connection);
			readTables(connection);
			connection.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
			return SQL_ERR_UNDEFINED;
		}

		return SQL_OK;
	}

	private void initialiseTables(Connection connection) throws SQLException {
		PreparedStatement ps = connection.prepareStatement("SELECT * FROM sqlite_master where type='table'");
		final ResultSet rs = ps.executeQuery();

		while (rs.next()) {
			final String name = rs.getString("name");

			// A null whitelist takes every table; a non-null empty set takes none.
			if (tableWhiteList == null || tableWhiteList.contains(name)) {
				SQLiteTable table = new SQLiteTable();
				table.setName(name);
				tables.add(table);
			}
		}

		for (SQLiteTable tbl : tables) {
			StringBuilder query = new StringBuilder();
			// table names come from the file, so quotes inside them are escaped
			query.append("PRAGMA table_info('").append(tbl.getName().replace("'", "''")).append("')");
			ps = connection.prepareStatement(query.toString());
			final ResultSet rsColumns = ps.executeQuery();

			while (rsColumns.next()) {
				SQLiteTableColumn column = createColumn(rsColumns, connection, tbl.getName());
				tbl.addColumn(column);
			}
		}
	}

	private SQLiteTableColumn createColumn(ResultSet rs, Connection connection, String tableName) throws SQLException {
		final boolean pk = rs.getBoolean("pk");
		boolean autoIncrement = false;

		if (pk) {
			StringBuilder aiQuery = new StringBuilder();
			// The check is per table, not per column: every primary key column of a table whose
			// CREATE statement contains AUTOINCREMENT is marked auto-increment.
			aiQuery.append("SELECT 'is-autoincrement' FROM sqlite_master WHERE tbl_name=?");
			aiQuery.append(" AND sql LIKE '%AUTOINCREMENT%'");
			final PreparedStatement arPs = connection.prepareStatement(aiQuery.toString());
			arPs.setString(1, tableName);
			final ResultSet aiRs = arPs.executeQuery();
			autoIncrement = aiRs.next();
		}

		SQLiteTableColumn column = new SQLiteTableColumn(
				rs.getInt("cid"),
				rs.getString("name"),
				rs.getString("type"),
				pk,
				rs.getBoolean("notnull"),
				autoIncrement,
				rs.getString("dflt_value"));

		return column;
	}

	private void readTables(Connection connection) throws SQLException {
		for (SQLiteTable tbl : tables) {
			StringBuilder query = new StringBuilder();
			// Double quotes in the name are doubled so it stays one quoted identifier, e.g. a"b
			// becomes "a""b".
			query.append("SELECT * FROM \"").append(tbl.getName().replace("\"", "\"\"")).append("\"");
			ResultSet rs = connection.prepareStatement(query.toString()).executeQuery();

			while (rs.next()) {
				// The new entry holds an empty string for every column, so a column whose copy
				// fails below keeps "".
				SQLiteTable.Entry entry = tbl.createEntry();

				for (SQLiteTableColumn col : tbl.getColumns()) {
					try {
						entry.setValue(col.getName(), rs.getString(col.getName()));
					} catch (Throwable ex) {
						// A failed column is logged and skipped, so the rest of the row and the
						// remaining rows still load.
						Logger.getLogger(SQLiteDB.class.getName()).log(Level.SEVERE, ex.getMessage());
					}
				}

				addTableEntry(tbl, entry);
			}
		}
	}

	/**
	 * Linear search by exact, case-sensitive name; it returns null for a table that was not
	 * loaded, including one the whitelist excluded.
	 */
	protected SQLiteTable getTable(String name) {
		for (SQLiteTable tbl : tables) {
			if (tbl.getName().equals(name)) {
				return tbl;
			}
		}

		return null;
	}
}
