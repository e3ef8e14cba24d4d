/*
 * Holds a triggering's short name, identifier path and a reference to a signal as strings set
 * through setters. getIdentifier returns the path and isValid accepts any state.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class ISignalTriggering implements Referrable {
    private String shortName;
    private String shortNamePath;
    private String iSignalRef;

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public String getISignalRef() {
        return iSignalRef;
    }

    public void setISignalRef(final String iSignalRef) {
        this.iSignalRef = iSignalRef;
    }

    /**
     * Unlike ISignal, no field is checked, so null names or references still pass.
     */
    public boolean isValid() {
        return true;
    }
}
