/*
 * Names a unit by short name and path and supplies a display name that falls back to the short
 * name when none was set.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * A unit with an optional display name.
 */
public class Unit implements Referrable {

    private String shortName;
    private String shortNamePath;
    private String displayName;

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

    public String getDisplayName() {
        if (displayName == null) {
            // The fallback is stored, so a later setShortName no longer changes the display name
            // once it has been read; if shortName is null too, it stays null.
            displayName = shortName;
        }
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public boolean isValid() {
        // Every unit counts as valid, even one with null names.
        return true;
    }

}
