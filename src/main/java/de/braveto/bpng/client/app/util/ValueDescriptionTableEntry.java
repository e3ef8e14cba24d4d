package de.braveto.bpng.client.app.util;

/**
 * One row of a value description table of a bus database signal, e.g. 0 = "Off", 1 = "On".
 */
public class ValueDescriptionTableEntry implements ValueDescriptionTableEntryInterface {

    private double value;
    private String valueDescription;

    /**
     * Starts with value 0 and a null description.
     */
    public ValueDescriptionTableEntry() {
    }

    /**
     * Copies value and text of the other entry.
     */
    public ValueDescriptionTableEntry(ValueDescriptionTableEntryInterface other) {
        // Takes a copy at this moment; later changes to other are not seen here.
        this.value = other.getValue();
        this.valueDescription = other.getValueDescription();
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String getValueDescription() {
        return valueDescription;
    }

    @Override
    public void setValueDescription(String valueDescription) {
        this.valueDescription = valueDescription;
    }

    @Override
    public String toString() {
        // Returns only the text, so a list shows the description; this is null while none is set.
        return valueDescription;
    }
}
