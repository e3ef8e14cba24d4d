/*
 * Holds the on/off flag and the warning and error levels for disk-usage notifications, and reports
 * each setter call to registered listeners through PropertyChangeSupport. The listener support
 * itself is not part of the stored state. Equality and hashing use only the two levels, so two
 * configs that differ only in the active flag count as equal.
 */
package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class DiskUsageNotificationConfig implements PropertyChangeable {

    public static final String PROP_ACTIVE = "active";

    public static final String PROP_WARNING_LEVEL = "warningLevel";

    public static final String PROP_ERROR_LEVEL = "errorLevel";

    /**
     * Marked transient so Java serialization leaves out registered listeners along with the
     * support object.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(
            this);

    private boolean active;

    private int warningLevel;

    private int errorLevel;

    // Binding factories that JiBX looks up for this class
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.notifications.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.notifications.model.JiBX_binding_02Factory|";

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        // Fires after the assignment, so a listener that calls the getter sees the new value;
        // PropertyChangeSupport sends no event when the old and new values are equal.
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
    }

    public int getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(int warningLevel) {
        int oldValue = this.warningLevel;
        this.warningLevel = warningLevel;
        pcs.firePropertyChange(PROP_WARNING_LEVEL, oldValue, this.warningLevel);
    }

    public int getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(int errorLevel) {
        int oldValue = this.errorLevel;
        this.errorLevel = errorLevel;
        pcs.firePropertyChange(PROP_ERROR_LEVEL, oldValue, this.errorLevel);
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

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps hashCode consistent with it; for
        // example, warning 80 and error 90 give 3*67+80=281, then 281*67+90=18917.
        int hash = 3;
        hash = 67 * hash + this.warningLevel;
        hash = 67 * hash + this.errorLevel;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance never equals an instance of a subclass.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DiskUsageNotificationConfig other = (DiskUsageNotificationConfig) obj;
        if (this.warningLevel != other.warningLevel) {
            return false;
        }
        if (this.errorLevel != other.errorLevel) {
            return false;
        }
        return true;
    }

}
