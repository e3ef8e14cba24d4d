/*
 * Holds a value description table by keeping a separate list of entries that is read and replaced
 * through a getter and setter.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;

import java.util.ArrayList;

/**
 * This class is used for holding a value description table.
 */
class ValueTable extends ArrayList<ValueDescriptionTableEntry> {

    /**
     * This list is separate from the entries inherited from ArrayList and stays null until the
     * setter is called.
     */
    private ArrayList<ValueDescriptionTableEntry> valueTable;

    public ArrayList<ValueDescriptionTableEntry> getValueDescriptionTable() {
        return valueTable;
    }

    public void setValueDescriptionTable(ArrayList<ValueDescriptionTableEntry> valueTable) {
        this.valueTable = valueTable;
    }
}
