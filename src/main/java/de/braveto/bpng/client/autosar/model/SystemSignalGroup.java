/*
 * Groups AR3 signals under a name and path and keeps the reference strings of its member signals
 * in insertion order. Duplicate references are kept, since the list is a plain ArrayList.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of system-wide signals.
 *
 */
public class SystemSignalGroup implements Referrable {

    private String shortName = "";
    private String shortNamePath = "";
    /**
     * Starts null and is created on first use by getSystemSignalRefList; addSystemSignalRef goes
     * through that getter so it never sees null.
     */
    private List<String> systemSignalRefList;

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty();
    }

    public void addSystemSignalRef(final String systemSignalRef) {
        getSystemSignalRefList().add(systemSignalRef);
    }

    public List<String> getSystemSignalRefList() {
        // Lazy creation means a group with no members never allocates a list until someone asks
        // for it.
        if (systemSignalRefList == null) {
            systemSignalRefList = new ArrayList<>();
        }
        // Returns the live list, so callers can add or remove references directly.
        return systemSignalRefList;
    }

}
