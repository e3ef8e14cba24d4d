/*
 * Named triggering that stores a reference string to an I-PDU exactly as set, with no lookup or
 * check. isValid always returns true, so a null or empty name, path or reference all pass.
 */
package de.braveto.bpng.client.autosar.model;

public class IPduTriggering implements Referrable {

    private String shortName;
    private String shortNamePath;
    private String iPduRef;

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

    public String getIPduRef() {
        return iPduRef;
    }

    public void setIPduRef(String iPduRef) {
        this.iPduRef = iPduRef;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
