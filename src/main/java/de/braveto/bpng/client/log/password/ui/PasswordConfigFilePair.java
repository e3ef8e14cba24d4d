/*
 * Pairs a PasswordConfigFile with a flag that records whether it is loaded. setLoaded replaces the
 * flag and fires a loaded property change.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.app.util.pair.Pair;

import java.beans.PropertyChangeSupport;

/**
 * Pair of {@link PasswordConfigFile} and a boolean to mark if
 * {@link PasswordConfigFile} is loaded.
 */
public class PasswordConfigFilePair extends Pair<PasswordConfigFile, Boolean> {
    public static final String PROP_LOADED = "loaded";

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public PasswordConfigFilePair(PasswordConfigFile file, Boolean isLoaded) {
        super(file, isLoaded);
    }

    public PasswordConfigFile getPasswordConfigFile() {
        return getL();
    }

    public boolean isLoaded() {
        // Unboxes the flag, so a pair built with a null Boolean throws here.
        return getR();
    }

    public void setLoaded(boolean loaded) {
        Boolean oldValue = getR();
        setR(loaded);

        // Fires only when the flag actually changes, for example from false to true.
        pcs.firePropertyChange(PROP_LOADED, oldValue, getR());
    }

}
