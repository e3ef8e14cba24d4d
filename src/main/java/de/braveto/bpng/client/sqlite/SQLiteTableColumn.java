package de.braveto.bpng.client.sqlite;

/**
 * One column of a SQLite table as PRAGMA table_info describes it: position, name, declared type,
 * primary key and not-null flags, whether the table uses AUTOINCREMENT, and the default value.
 */
public class SQLiteTableColumn {

	private final int cid;
	private final String name;
	private final String type;
	private final boolean primaryKey;
	private final boolean notNull;
	private final boolean autoIncrement;
	private final String defaultValue;

	/**
	 * Values are kept as passed, with no checks; only the name can be read from outside, so the
	 * other fields are not used beyond this class.
	 */
	public SQLiteTableColumn(int cid, String name, String type, boolean primaryKey, boolean notNull,
			boolean autoIncrement, String defaultValue) {
		this.cid = cid;
		this.name = name;
		this.type = type;
		this.primaryKey = primaryKey;
		this.notNull = notNull;
		this.autoIncrement = autoIncrement;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}
}
