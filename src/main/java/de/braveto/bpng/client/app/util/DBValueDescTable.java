package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Value descriptions of one signal: the texts a database gives for raw values. The message ID is
 * kept in its encoded form (for CAN, with the extended flag).
 */
public class DBValueDescTable {

    /**
     * Stays 0 until setMessageID is called.
     */
    private long messageID;
    private String signalName;
    /**
     * Final and never null. Entries keep insertion order, and duplicates are not filtered.
     */
    private final List<ValueDescriptionTableEntryInterface> tableEntries = new ArrayList<>();

    /**
     * Builds the table of one signal from the value descriptions of a signal definition file,
     * copying each entry.
     */
    public static DBValueDescTable createValueDescTable(List<? extends ValueDescriptionTableEntryInterface> entries,
            long messageID, String signalName) {
        DBValueDescTable result = new DBValueDescTable();
        result.setMessageID(messageID);
        result.setSignalName(signalName);
        // An empty entries list gives a table for which isEmpty() is true.
        for (ValueDescriptionTableEntryInterface entry : entries) {
            result.addTableEntry(new ValueDescriptionTableEntry(entry));
        }
        return result;
    }

    public long getMessageID() {
        return messageID;
    }

    public void setMessageID(long messageID) {
        this.messageID = messageID;
    }

    public String getSignalName() {
        return signalName;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public void addTableEntry(ValueDescriptionTableEntryInterface entry) {
        tableEntries.add(entry);
    }

    /**
     * Returns the live list, so changes made by the caller change this table.
     */
    public List<ValueDescriptionTableEntryInterface> getTableEntries() {
        return tableEntries;
    }

    public boolean isEmpty() {
        return tableEntries.isEmpty();
    }
}
