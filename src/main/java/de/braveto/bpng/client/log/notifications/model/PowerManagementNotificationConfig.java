/*
 * Holds one flag of the notification configuration and announces each change to listeners through
 * PropertyChangeSupport. JiBX builds and fills the object with the binding factories named in its
 * string constant.
 */
package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Power management part of the notification configuration (from config version 9.2.5): whether
 * the logger is fed by two power sources.
 */
public class PowerManagementNotificationConfig implements PropertyChangeable {

    /**
     * Listeners get this name in the events fired by setTwoPowerSources.
     */
    public static final String PROP_TWO_POWER_SOURCES = "twoPowerSources";

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(
            this);

    private boolean twoPowerSources;

    // Binding factories that JiBX looks up for this class
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.notifications.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.notifications.model.JiBX_binding_02Factory|";

    public boolean isTwoPowerSources() {
        return twoPowerSources;
    }

    public void setTwoPowerSources(final boolean twoPowerSources) {
        final boolean oldValue = this.twoPowerSources;
        this.twoPowerSources = twoPowerSources;
        // PropertyChangeSupport sends no event when the old and new values are equal, so setting
        // the same value notifies no one.
        pcs.firePropertyChange(PROP_TWO_POWER_SOURCES, oldValue, this.twoPowerSources);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(
            final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}
