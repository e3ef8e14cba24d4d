package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.dbsignal.ValueDescriptionTableInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Common class for Canbus and LIN value tables.
 */
public class ValueDescriptionTable implements ValueDescriptionTableInterface {

    /**
     * List of all 'ValueDescTableEntry' objects.
     */
    private List<ValueDescriptionTableEntryInterface> entryList;

    /**
     * Gets defined name of the frame.
     */
    private String userDefinedName;

    /**
     * Creates ValueDescriptionTable implementation with concrete type support.
     * Returns null if no source table is given.
     */
    public static ValueDescriptionTable create(DBValueDescTable canDBValueTable) {

        // Null in gives null out, so callers can pass a signal's optional table straight through.
        if (canDBValueTable == null) {
            return null;
        }

        ValueDescriptionTable result = new ValueDescriptionTable();
        for (final ValueDescriptionTableEntryInterface entry : canDBValueTable.getTableEntries()) {
            //TODO Check if this implementation still satisfies requirements.
            // May need to take additional types (Text/Unit/...), which might need to be differentiated (serialize, deserialize) by the jibx binding

            result.getEntryList().add(new ValueDescriptionTableEntry(entry));
        }
        return result;
    }

    @Override
    public List<ValueDescriptionTableEntryInterface> getEntryList() {
        // Lazily created so the list is never null, even after a binding that leaves it unset.
        if (this.entryList == null) {
            this.entryList = new ArrayList<>();
        }
        return this.entryList;
    }

    /**
     * Package-private so it can be set while binding XML; a null list is replaced by an empty one
     * on the next get.
     */
    void setEntryList(List<ValueDescriptionTableEntryInterface> list) {
        this.entryList = list;
    }

    /**
     * Gets defined name of the frame.
     */
    public String getUserDefinedName() {
        return this.userDefinedName;
    }

    /**
     * Sets defined name of the frame.
     */
    public void setUserDefinedName(String userName) {
        this.userDefinedName = userName;
    }

    /**
     * Marks all the bindings required by the object hierarchy on this class.
     */
    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory"
                    + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory"
                    + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory"
                    + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory"
                    + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory"
                    + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"
                    + "|";

}
