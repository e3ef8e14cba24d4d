/*
 * Holds the GPS on/off flag as a logging channel named GPS that is never a bus spec channel, and
 * notifies registered listeners when the flag changes. Equality and hash code depend only on the
 * flag and the exact class.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggingChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class GPSProperties extends ConfigPropertiesBase implements LoggingChannel {
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    boolean active;

    /**
     * The given default configuration is not applied.
     */
    GPSProperties(DefaultConfig defaultConfig) {
    }
    
    public String getName() {
        return "GPS";
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean isActive) {
       boolean oldVal = this.active;
       this.active = isActive;
       // Fires under the name active; PropertyChangeSupport sends nothing when the old and new
       // values are equal, so setting the same value again is silent.
       pcs.firePropertyChange("active", oldVal, this.active);
    }

    public boolean isBusSpecChannel() {
       return false;
    }
    
    @Override
    public String toString() {
        return "GPSProperties{" + "isActive=" + active + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a GPSProperties.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GPSProperties other = (GPSProperties) obj;
        if (this.active != other.active) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With only the flag mixed in, an active instance hashes to 97*7+1 = 680 and an inactive
        // one to 679.
        hash = 97 * hash + (this.active ? 1 : 0);
        return hash;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null)
            this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }
}
