package de.braveto.bpng.client.app.util;

/**
 * One row of a value description table: a raw signal value and the text that stands for it.
 */
public interface ValueDescriptionTableEntryInterface {

    public double getValue();

    /**
     * Rows are mutable; value and text are set separately.
     */
    public void setValue(double value);

    public String getValueDescription();

    public void setValueDescription(String valueDescription);
}
