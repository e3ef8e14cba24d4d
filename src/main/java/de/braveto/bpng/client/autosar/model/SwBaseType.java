/*
 * Holds the short name, the short-name path that serves as identifier, and the size of an
 * SW-BASE-TYPE; the size can only be set.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * An SW-BASE-TYPE; only its size is kept.
 */
public class SwBaseType implements Referrable {

    private String shortName;
    private String shortNamePath;
    private int baseTypeSize;

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    @Override
    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public void setBaseTypeSize(final int baseTypeSize) {
        this.baseTypeSize = baseTypeSize;
    }

    /**
     * A base type needs a short name and path.
     */
    @Override
    public boolean isValid() {
        // Null and empty strings both fail, so a type lacking either name or path is invalid,
        // while the size is not checked.
        return shortName != null && !shortName.isEmpty()
                && shortNamePath != null && !shortNamePath.isEmpty();
    }
}
