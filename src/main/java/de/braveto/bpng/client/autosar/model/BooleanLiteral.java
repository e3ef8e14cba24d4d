/*
 * Holder for a named boolean constant: the short name, the identifier path and the value are
 * stored as set and returned unchanged.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class BooleanLiteral implements Referrable {
    private String shortName;
    private String shortNamePath;
    private boolean value;

    @Override
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Reports valid even when the name or path was never set, unlike the channel and cluster
     * classes.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
