/*
 * Holds the entries of a value description table for the configuration model, plus an optional
 * user-defined name. A table is built either by copying the entries of a DBValueDescTable or by
 * filling it through the JiBX binding.
 */
package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ValueDescriptionTable {

    public ValueDescriptionTable() {
    }
    
    /**
     * Null input gives null rather than an empty table; otherwise each source entry is wrapped in
     * a new ValueDescriptionTableEntry, in source order. The entryList field is initialized during
     * construction even though it is declared below, so the list already exists when entries are
     * added here.
     */
    public static ValueDescriptionTable create(DBValueDescTable canDBValueTable) {
        if (canDBValueTable == null) {
            return null;
        }
        ValueDescriptionTable result = new ValueDescriptionTable();
        for (ValueDescriptionTableEntryInterface evt : canDBValueTable.getTableEntries()) {
            result.entryList.add(new ValueDescriptionTableEntry(evt));
        }
        return result;
    }
    
    // subelement multiple
    private List<ValueDescriptionTableEntry> entryList = new ArrayList<>();
    
    // BPNG-MNG extension attributes
    private String userDefinedName;
    
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";
    
    /**
     * Hands out the stored list itself, so callers that add or remove entries change this table.
     */
    public List<ValueDescriptionTableEntry> getEntryList() {
        return entryList;
    }
    
    void setEntryList(List<ValueDescriptionTableEntry> list) {
        entryList = list;
    }
    
    public String getUserDefinedName() {
        return userDefinedName;
    }
    
    public void setUserDefinedName(String userName) {
        userDefinedName = userName;
    }
    
}
