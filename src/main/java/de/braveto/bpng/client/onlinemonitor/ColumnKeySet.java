package de.braveto.bpng.client.onlinemonitor;

/**
 * A wrapper for a column key set.
 */
public class ColumnKeySet {

    /**
     * Holds a single column key; the no-argument constructor leaves it null until setColKey is
     * called.
     */
    private ColumnKey colKey;

    /**
     * Empty constructor.
     */
    public ColumnKeySet() {
    }

    /**
     * @param colKey column key
     */
    public ColumnKeySet(ColumnKey colKey) {
        this.colKey = colKey;
    }

    /**
     * @return Returns the colKey.
     */
    public ColumnKey getColKey() {
        return colKey;
    }

    /**
     * @param colKey The colKey to set.
     */
    public void setColKey(ColumnKey colKey) {
        this.colKey = colKey;
    }
}
