/*
 * Holds a signal's short name, identifier path, a reference to a system signal and the element
 * kind that reference points at, all as plain strings filled through setters. The identifier
 * accessors read and write the path field, not the short name.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class ISignal implements Referrable {
    private String shortName;
    private String shortNamePath;
    private String systemSignalRef;

    /**
     * Subclasses switch on this value, with "SYSTEM-SIGNAL" and "SYSTEM-SIGNAL-GROUP" as the
     * handled kinds.
     */
    private String systemSignalDest;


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

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public String getSystemSignalRef() {
        return systemSignalRef;
    }

    public void setSystemSignalRef(String systemSignalRef) {
        this.systemSignalRef = systemSignalRef;
    }

    public String getSystemSignalDest() {
        return systemSignalDest;
    }

    public void setSystemSignalDest(String systemSignalDest) {
        this.systemSignalDest = systemSignalDest;
    }

    /**
     * True only when all four strings are non-null and non-empty; for example, an empty
     * destination makes it false even if the rest are set.
     */
    public boolean isValid() {
        return !isNullOrEmpty(shortName)
                && !isNullOrEmpty(shortNamePath)
                && !isNullOrEmpty(systemSignalRef)
                && !isNullOrEmpty(systemSignalDest);
    }

    private boolean isNullOrEmpty(final String str) {
        return str == null || str.isEmpty();
    }
}
