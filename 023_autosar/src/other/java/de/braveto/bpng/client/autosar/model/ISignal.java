/*
 * Named signal holding a reference string to a system signal exactly as set. Nothing here resolves
 * or checks it, and isValid always returns true, so even a null name, path or reference passes.
 */
package de.braveto.bpng.client.autosar.model;

public class ISignal implements Referrable {

    private String shortName;
    private String shortNamePath;
    private String systemSignalRef;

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

    public String getSystemSignalRef() {
        return systemSignalRef;
    }

    public void setSystemSignalRef(String systemSignalRef) {
        this.systemSignalRef = systemSignalRef;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
