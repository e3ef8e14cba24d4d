/*
 * Holds a named literal with a long value, plus its short name and identifier path, all filled
 * through setters. isValid reports every instance as valid.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class IntegerLiteral implements Referrable {
    private String shortName;
    private String shortNamePath;
    /**
     * Defaults to 0 until setValue is called, so an unset value cannot be told apart from a real
     * zero.
     */
    private long value;


    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isValid() {
        return true;
    }

}
