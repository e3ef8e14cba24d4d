/*
 * Holds one table's name and its column metadata, and creates Entry rows whose values sit in a
 * list indexed by column position. addColumn records each column's position in columnIndexMap, and
 * every Entry lookup goes through that map. All columns must therefore be added before any entries
 * are created.
 */
package de.braveto.bpng.client.sqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLiteTable {

	private String name = "";
	private List<SQLiteTableColumn> columns = new ArrayList<>();
	private Map<String, Integer> columnIndexMap = new HashMap<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SQLiteTableColumn> getColumns() {
		// Returns a copy, so changes to the returned list never reach columns or columnIndexMap.
		return new ArrayList<>(columns);
	}

	public void addColumn(SQLiteTableColumn column) {
		columns.add(column);
		// A duplicate column name overwrites the earlier mapping, leaving the first column
		// unreachable by name.
		columnIndexMap.put(column.getName(), columns.size() - 1);
	}

	public Entry createEntry() {
		return new Entry();
	}

	public class Entry {

		private List<String> list;

		public Entry() {
			// The list is sized to the column count at creation, with every slot "" until set.
			list = new ArrayList<String>(Collections.nCopies(columns.size(), ""));
		}

		public void setValue(String key, String value) throws Throwable {
			Integer index = columnIndexMap.get(key);

			if (index == null) {
				throw new Throwable(getName() + " Entry does not contain key " + key);
			}

			list.set(index, value);
		}

		public String getString(String key) {
			Integer index = columnIndexMap.get(key);

			// The size check covers columns added after this entry was created.
			if (index == null || index >= list.size()) {
				return null;
			} else {
				return list.get(index);
			}
		}

		public Integer getInt(String key) {
			Integer index = columnIndexMap.get(key);

			if (index == null || index >= list.size()) {
				return null;
			} else {
				// Parses the stored text, so "" or null throws NumberFormatException.
				return Integer.parseInt(list.get(index));
			}
		}

		public Long getLong(String key) {
			Integer index = columnIndexMap.get(key);

			if (index == null || index >= list.size()) {
				return null;
			} else {
				return Long.parseLong(list.get(index));
			}
		}
	}
}
