/*
 * Models an event that waits for a GPS signal to match a comparison. It holds one chosen signal,
 * one compare operator, and a string map with a target value for every signal kind. Only the value
 * keyed by the chosen signal, via getPropertyName, goes into the ini text written by toIniString
 * and read back by the string constructor. Every setter fires a bean property change through the
 * shared PropertyChangeSupport, which lets UI bindings follow edits. The single
 * DBSignalConfigEntry gets a new DB signal whenever the signal changes.
 */
package de.braveto.bpng.client.log.ctevent.event.gps;

import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

/**
 * Waits for a GPS signal value that matches the configured comparison.
 *
 */
public class EventReceiveGPSSignal extends CTEventBase {

    public static final String EVENT_TYPE_STRING = "ReceiveGPSSignal";
    public static final String PROP_GPS_SIGNAL = "signal";
    public static final String PROP_STATUS_VALUE = "statusValue";
    public static final String PROP_TIME_VALUE = "timeValue";
    public static final String PROP_DATE_VALUE = "dateValue";
    public static final String PROP_LONGITUDE_VALUE = "longitudeValue";
    public static final String PROP_LATITUDE_VALUE = "latitudeValue";
    public static final String PROP_ALTITUDE_VALUE = "altitudeValue";
    public static final String PROP_SPEED_VALUE = "speedValue";
    public static final String PROP_COURSE_VALUE = "courseValue";
    public static final String PROP_SATELLITES_VALUE = "satellitesValue";
    public static final String PROP_OPERATOR = "operator";
    /**
     * Transient, so Java serialization skips it; each instance, copies included, starts with its
     * own empty listener list.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private GpsSignalNames signal;
    /**
     * Keeps a target value per signal kind under the PROP_*_VALUE keys, so switching the signal
     * keeps the values already entered for other signals.
     */
    private Map<String, String> valueMap;
    private CompareOperator operator;
    /**
     * The reference is final, but setSignal swaps the DB signal inside it; it is the only element
     * returned by getCompositeGPSSignals.
     */
    private final DBSignalConfigEntry<GpsDBSignal> dbSignalConfigEntry;

    /**
     * Starts from the status signal, the EQUAL operator and a value for each of the nine keys, so
     * every key has a value before any setter runs.
     */
    public EventReceiveGPSSignal(int eventIndex) {
        super(eventIndex);
        this.signal = GpsSignalNames.GPS_STATUS;
        this.valueMap = new HashMap<>();
        this.operator = CompareOperator.EQUAL;
        valueMap.put(PROP_STATUS_VALUE, "active");
        // The time and date defaults come from the clock at construction, as six digits each:
        // hours, minutes, seconds, and day, month, two-digit year.
        valueMap.put(PROP_TIME_VALUE, new SimpleDateFormat("HHmmss").format(new Date()));
        valueMap.put(PROP_DATE_VALUE, new SimpleDateFormat("ddMMyy").format(new Date()));
        valueMap.put(PROP_LONGITUDE_VALUE, "0.0");
        valueMap.put(PROP_LATITUDE_VALUE, "0.0");
        valueMap.put(PROP_ALTITUDE_VALUE, "0");
        valueMap.put(PROP_COURSE_VALUE, "0.0");
        valueMap.put(PROP_SPEED_VALUE, "0");
        valueMap.put(PROP_SATELLITES_VALUE, "0");
        dbSignalConfigEntry = new DBSignalConfigEntry<>();
        dbSignalConfigEntry.setDBSignal(new GpsDBSignal(signal));
    }

    /**
     * Copies the values into a fresh map, so edits to the copy don't reach the original. The
     * config entry and DB signal are built anew for the copied signal, not shared.
     */
    public EventReceiveGPSSignal(EventReceiveGPSSignal other) {
        super(other);
        this.signal = other.signal;
        this.operator = other.operator;
        this.valueMap = new HashMap<>(other.valueMap);
        dbSignalConfigEntry = new DBSignalConfigEntry<>();
        dbSignalConfigEntry.setDBSignal(new GpsDBSignal(signal));
    }

    /**
     * Parses the form written by toIniString: signal text, then operator text, then the value. It
     * starts from the defaults, so an empty string or an unmatched prefix leaves them in place.
     */
    public EventReceiveGPSSignal(String iniString, int eventIndex) {
        this(eventIndex);
        if (iniString.isEmpty()) {
            return;
        }

        // first check the correct signal
        for (GpsSignalNames n : GpsSignalNames.values()) {
            // The first signal in declaration order whose text is a prefix wins, and that text is
            // cut off before the operator is looked up.
            if (iniString.startsWith(n.toString())) {
                setSignal(n);
                iniString = iniString.substring(n.toString().length());
                break;
            }
        }

        if (signal == null) {
            return;
        }

        // then check the operator
        for (CompareOperator op: CompareOperator.values()) {
            // The operator uses the same prefix rule; whatever remains after it, even an empty
            // string, becomes the value.
            if (iniString.startsWith(op.toString())) {
                setOperator(op);
                iniString = iniString.substring(op.toString().length());
                break;
            }
        }

        if (operator == null) {
            return;
        }

        // The remaining text is stored under the key of the signal just parsed. For example, the
        // status signal text, then EQUAL, then "active" stores "active" as statusValue.
        String prop = getPropertyName();
        setValue(iniString, prop);
    }

    /**
     * Fires the change first, then gives the config entry a new GpsDBSignal for the new signal;
     * the stored values are left untouched.
     */
    public final void setSignal(GpsSignalNames sig) {
        GpsSignalNames oldValue = signal;
        signal = sig;
        pcs.firePropertyChange(PROP_GPS_SIGNAL, oldValue, signal);
        dbSignalConfigEntry.setDBSignal(new GpsDBSignal(signal)); // changing signal => create new DBSignal
    }

    public GpsSignalNames getSignal() {
        return signal;
    }

    public void setStatusValue(String statusValue) {
        setValue(statusValue, PROP_STATUS_VALUE);
    }

    public String getStatusValue() {
        return valueMap.get(PROP_STATUS_VALUE);
    }

    public void setDateValue(String dateValue) {
        setValue(dateValue, PROP_DATE_VALUE);
    }

    public String getDateValue() {
        return valueMap.get(PROP_DATE_VALUE);
    }

    public void setLongitudeValue(String longitudeValue) {
        setValue(longitudeValue, PROP_LONGITUDE_VALUE);
    }

    public String getLongitudeValue() {
        return valueMap.get(PROP_LONGITUDE_VALUE);
    }

    public void setLatitudeValue(String latitudeValue) {
        setValue(latitudeValue, PROP_LATITUDE_VALUE);
    }

    public String getLatitudeValue() {
        return valueMap.get(PROP_LATITUDE_VALUE);
    }

    public void setAltitudeValue(String altitudeValue) {
        setValue(altitudeValue, PROP_ALTITUDE_VALUE);
    }

    public String getAltitudeValue() {
        return valueMap.get(PROP_ALTITUDE_VALUE);
    }

    public void setSpeedValue(String speedValue) {
        setValue(speedValue, PROP_SPEED_VALUE);
    }

    public String getSpeedValue() {
        return valueMap.get(PROP_SPEED_VALUE);
    }

    public void setCourseValue(String courseValue) {
        setValue(courseValue, PROP_COURSE_VALUE);
    }

    public String getCourseValue() {
        return valueMap.get(PROP_COURSE_VALUE);
    }

    public void setSatellitesValue(String satellitesValue) {
        setValue(satellitesValue, PROP_SATELLITES_VALUE);
    }

    public String getSatellitesValue() {
        return valueMap.get(PROP_SATELLITES_VALUE);
    }

    public void setTimeValue(String timeValue) {
        setValue(timeValue, PROP_TIME_VALUE);
    }

    public String getTimeValue() {
        return valueMap.get(PROP_TIME_VALUE);
    }

    /**
     * All value setters share this. PropertyChangeSupport skips the event when the old and new
     * values are equal and non-null, so setting the same value again notifies no one.
     */
    private void setValue(String value, String prop) {
        String oldValue = valueMap.get(prop);
        valueMap.put(prop, value);
        pcs.firePropertyChange(prop, oldValue, value);
    }

    public final void setOperator(CompareOperator operator) {
        CompareOperator oldValue = this.operator;
        this.operator = operator;
        pcs.firePropertyChange(PROP_OPERATOR, oldValue, this.operator);
    }

    public CompareOperator getOperator() {
        return operator;
    }

    @Override
    public String toIniString() {
        // Writes only the chosen signal's value, so values kept for other signals are not part of
        // the ini text.
        return signal.toString() + operator + valueMap.get(getPropertyName());
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public String displayColumnString() {
        // The display column shows the same text as the ini form.
        return toIniString();
    }

    @Override
    public String toString() {
        // The display name comes from this class's NetBeans resource bundle, not from the event's
        // data.
        return NbBundle.getMessage(EventReceiveGPSSignal.class, "EventReceiveGPSSignal.displayName");
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Maps the chosen signal to its valueMap key. Any other constant yields an empty string, which
     * is not one of the keys set in the constructors.
     */
    private String getPropertyName() {
        String prop;

        switch(signal) {
            case GPS_STATUS:
                prop = PROP_STATUS_VALUE;
                break;
            case GPS_TIME:
                prop = PROP_TIME_VALUE;
                break;
            case GPS_DATE:
                prop = PROP_DATE_VALUE;
                break;
            case GPS_LATITUDE:
                prop = PROP_LATITUDE_VALUE;
                break;
            case GPS_LONGITUDE:
                prop = PROP_LONGITUDE_VALUE;
                break;
            case GPS_SPEED:
                prop = PROP_SPEED_VALUE;
                break;
            case GPS_COURSE:
                prop = PROP_COURSE_VALUE;
                break;
            case GPS_ALTITUDE:
                prop = PROP_ALTITUDE_VALUE;
                break;
            case GPS_SATELLITES:
                prop = PROP_SATELLITES_VALUE;
                break;
            default:
                prop = "";
        }

        return prop;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getCompositeGPSSignals() {
        // Wraps the live entry in an immutable one-element set. Callers cannot add or remove
        // entries, but they do see later DB signal swaps made by setSignal.
        return Collections.singleton(dbSignalConfigEntry);
    }
}
