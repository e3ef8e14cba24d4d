/*
 * Named triggering that keeps the reference string of an I-signal as given, without resolving it.
 * Validation is constant true, so empty or null values for name, path and reference are all
 * accepted.
 */
package de.braveto.bpng.client.autosar.model;

public class ISignalTriggering implements Referrable {

    private String shortName;
    private String shortNamePath;
    private String iSignalRef;

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortNamePath() {
        return shortNamePath;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public String getISignalRef() {
        return iSignalRef;
    }

    public void setISignalRef(String iSignalRef) {
        this.iSignalRef = iSignalRef;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
