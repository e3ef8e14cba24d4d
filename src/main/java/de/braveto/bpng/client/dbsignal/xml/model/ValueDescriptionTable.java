package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.dbsignal.ValueDescriptionTableInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The internal representation of an <code>&lt;value_table&gt;</code> node.
 * 
 * <p>The <code>&lt;value_table&gt;</code> node is used to describe the value of a signal in a human readable 
 * form within the database, e.g. such as the coding of an enum. </p>
 *
 */
public class ValueDescriptionTable implements ValueDescriptionTableInterface {
	
	private List<ValueDescriptionTableEntryInterface> entryList;
	private String userDefinedName;
	
	/**
	 * A null source gives null rather than an empty table, so callers must handle a missing table.
	 */
	public static ValueDescriptionTable create(DBValueDescTable canDBValueTable) {
		if( canDBValueTable == null) {
			return null;
		}
		ValueDescriptionTable result = new ValueDescriptionTable();
		// Each entry is wrapped in a new ValueDescriptionTableEntry and kept in source order;
		// userDefinedName is not taken over from the source.
		for( ValueDescriptionTableEntryInterface entry: canDBValueTable.getTableEntries()) {
			result.getEntryList().add(new ValueDescriptionTableEntry(entry));
		}
		return result;
	}

	@Override
	public List<ValueDescriptionTableEntryInterface> getEntryList() {
		// Created lazily so that create() and the XML binding can add entries without setting up a
		// list first.
		if( entryList == null) {
			entryList = new ArrayList<ValueDescriptionTableEntryInterface>();
		}
		return entryList;
	}

	/**
	 * Package-private so that only the model package, such as the XML binding, can swap the whole
	 * list.
	 */
	void setEntryList(List<ValueDescriptionTableEntryInterface> entryList) {
		this.entryList = entryList;
	}

	public String getUserDefinedName() {
		return userDefinedName;
	}

	public void setUserDefinedName(String userName) {
		this.userDefinedName = userName;
	}
	
}
