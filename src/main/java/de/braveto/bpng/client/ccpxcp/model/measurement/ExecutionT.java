package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 *
 * Specifies in which mode the data polling is done and the interval of the polling
 *
 */
public class ExecutionT {

    public static final String PROP_MODE = "mode";
    public static final String PROP_INTERVAL = "interval";
    /**
     * The minimum value that can be set for the polling interval.
     */
    public static final Integer MIN_POLLING_INTERVAL = 10;
    private static final Integer DEFAULT_POLLING_INTERVAL = 2000;
    /**
     * mode:
     * Running mode of the polling element.
     */
    protected ModeT mode;
    /**
     * interval:
     * Polling interval which is used for the polling element
     */
    protected Integer interval;
    /**
     * registry of property change listeners listening to all config-changes
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is {@link ModeT }
     *
     */
    public ModeT getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param mode allowed object is {@link ModeT }
     *
     */
    public void setMode(ModeT mode) {

        ModeT oldValue = this.mode;
        this.mode = mode;
        pcs.firePropertyChange(PROP_MODE, oldValue, this.mode);

        if (mode != null && !mode.equals(oldValue)) {
            //when notifying about a change of the mode, we also need to notify about the changed interval
            //however, firePropertyChange automatically checks, if old value is different from new value, so we only set the interval
            //if we know, new mode is different from the old mode (as above).
            //so because we know that new mode != old mode we know either very old interval was set (with old mode)
            //or very old interval was null (old mode) and now new interval is null with new mode
            //this means old interval differs from new, so setting is safe, regarding the firePropertyChange below, because it THEN checks,
            //if the new value is different from the old one, so setting must be done AFTER firing mode-change

            //when setting new mode, also interval changes
            if (mode.equals(ModeT.POLLING)) {
                setInterval(DEFAULT_POLLING_INTERVAL);
            } else {
                setInterval(null);
            }
        }
    }

    /**
     * Gets the value of the interval property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     *
     * @param value allowed object is {@link Integer }
     *
     * @throws IllegalArgumentException if value is != null && value < MIN_POLLING_INTERVAL
     */
    public void setInterval(Integer value) {

        if (value != null && value < MIN_POLLING_INTERVAL) {
            throw new IllegalArgumentException(String.format("Interval may not be smaller than %s.", MIN_POLLING_INTERVAL));
        }

        Integer oldValue = this.interval;
        this.interval = value;
        pcs.firePropertyChange(PROP_INTERVAL, oldValue, this.interval);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
