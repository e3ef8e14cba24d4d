/*
 * Models an event that triggers when a logger signal compares to a value, and converts between
 * that state and a line of ini text. The state is the chosen signal, a compare operator and a map
 * holding one value per signal kind. Only the value of the current signal goes into the ini text.
 * Every setter fires a property change event, which keeps bound editors in sync. The single DB
 * signal config entry is rebuilt whenever the signal changes, so getCompositeLoggerSignals always
 * reports the current signal.
 */
package de.braveto.bpng.client.log.ctevent.event.logger;

import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public class EventReceiveLoggerSignal extends CTEventBase{
    
    /**
     * Listeners registered through add/removePropertyChangeListener receive events named by the
     * PROP_ constants, and the event source is this object.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static final String EVENT_TYPE_STRING = "LoggerStartUp";

    public static final String PROP_LOGGER_SIGNAL = "signal";
    public static final String PROP_LOGGER_START = "startValue";
    public static final String PROP_LOGGER_STATUS = "statusValue";
    public static final String PROP_LOGGER_EXT_MEMORY = "extMemValue";
    public static final String PROP_LOGGER_INT_MEMORY = "intMemValue";
    public static final String PROP_LOGGER_OPERATOR = "operator";

    private LoggerSignalNames signal;
    /**
     * Keyed by the four value PROP_ constants. Values for signals that are not selected stay in
     * the map, so switching the signal back restores the earlier value.
     */
    private Map<String, String> valueMap;
    private CompareOperator operator;
    private DBSignalConfigEntry<LoggerDBSignal> dbSignalConfigEntry;
       
    /**
     * Default state: status signal, EQUAL operator, and a seeded value for every signal kind.
     */
    public EventReceiveLoggerSignal(int eventIndex) {
        super(eventIndex);
        this.signal = LoggerSignalNames.LOGGER_STATUS;
        this.valueMap = new HashMap<String, String>();
        this.operator = CompareOperator.EQUAL;

        // Seeding every key keeps toIniString from reading a missing entry, which StringBuilder
        // would append as the text "null".
        valueMap.put(PROP_LOGGER_STATUS, "ok");
        valueMap.put(PROP_LOGGER_START, "startValue");
        valueMap.put(PROP_LOGGER_INT_MEMORY, "0");
        valueMap.put(PROP_LOGGER_EXT_MEMORY, "0");

        // The entry must exist before any setSignal call, because setSignal dereferences it; the
        // parsing constructor relies on this by chaining here first.
        dbSignalConfigEntry = new DBSignalConfigEntry<LoggerDBSignal>();
        dbSignalConfigEntry.setDBSignal(new LoggerDBSignal(signal));
    }

    /**
     * Copies state from another event. The value map is copied into a new HashMap, so edits to one
     * event do not reach the other. The config entry is built fresh rather than shared.
     */
    public EventReceiveLoggerSignal(EventReceiveLoggerSignal other) {
        super(other);
        this.signal = other.signal;
        this.operator = other.operator;

        this.valueMap = new HashMap<String, String>(other.valueMap);
        this.dbSignalConfigEntry = new DBSignalConfigEntry<LoggerDBSignal>();
        this.dbSignalConfigEntry.setDBSignal(new LoggerDBSignal(this.signal));

    }

    // create signal from ini file text
    public EventReceiveLoggerSignal(String iniString, int eventIndex) {    
        // Parses text of the form signal text, then operator text, then value. For example, a
        // signal's text followed by an operator's text and then "5" sets both and stores "5" for
        // that signal. Passing null throws at isEmpty.
        this(eventIndex);
        
        // Empty text keeps all defaults.
        if (iniString.isEmpty()) {
            return;
        }

        // parsing the inistring: signal name first
        for (LoggerSignalNames n : LoggerSignalNames.values()) {
            if (iniString.startsWith(n.toString())) {                
                setSignal(n);
                iniString = iniString.substring(n.toString().length());
                break;
            }            
        } 
        if(signal == null)
            return;

        // --> compare operator
        for (CompareOperator op : CompareOperator.values()) {
            if (iniString.startsWith(op.toString())) {
                setOperator(op);
                iniString = iniString.substring(op.toString().length());
                break;
            }
        }
        if(operator == null)
            return;

        // --> remaining text is the value
        String prop = getPropertyName();
        setValue(iniString, prop);
    }




    // ----------------------------------- methods ----------------------------------------------

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public String displayColumnString() {
        // The table column shows exactly the ini text.
        return toIniString();
    }

    @Override
    public String toString() {
        // The display name comes from the resource bundle, not from the event state.
        return NbBundle.getMessage(EventReceiveLoggerSignal.class, "EventReceiveLoggerSignal.displayName");
    }

    // concatenates signal, operator and the value of the signal's property
    @Override
    public String toIniString() {
        StringBuilder viewText = new StringBuilder();
        // Example: with the internal memory signal, the text is that signal's text, then the
        // operator's text, then the "intMemValue" entry, initially "0".
        viewText.append(signal.toString()).append(operator).append(valueMap.get(getPropertyName()));
        return viewText.toString();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    // ---------------------------------- properties --------------------------------------------

    public final void setSignal(LoggerSignalNames sig) {
        // The change event fires before the config entry is replaced, so listeners briefly see the
        // new signal while the entry still wraps the old one. PropertyChangeSupport fires nothing
        // when the old and new values are equal and non-null.
        LoggerSignalNames oldValue = signal;
        this.signal = sig;

        pcs.firePropertyChange(PROP_LOGGER_SIGNAL, oldValue, this.signal);
        dbSignalConfigEntry.setDBSignal(new LoggerDBSignal(signal));
    }


    public LoggerSignalNames getSignal() {
        return signal;
    }


    public CompareOperator getOperator() {
        return operator;
    }

    /**
     * Fires the operator change event. It is a no-op for listeners when the value is unchanged.
     */
    public final void setOperator(CompareOperator operator) {
        CompareOperator oldValue = this.operator;
        this.operator = operator;
        pcs.firePropertyChange(PROP_LOGGER_OPERATOR, oldValue, this.operator);
    }

    /**
     * Each value setter writes its own key whether or not that signal is currently selected.
     */
    public void setStatusValue(String statusValue) {
        setValue(statusValue, PROP_LOGGER_STATUS);
    }

    public String getStatusValue() {
        return valueMap.get(PROP_LOGGER_STATUS);
    }


    public void setStartUpValue(String startUpValue) {
        setValue(startUpValue, PROP_LOGGER_START);
    }

    public String getStartUpValue() {
        return valueMap.get(PROP_LOGGER_START);
    }

    public void setIntMemValue(String statusValue) {
        setValue(statusValue, PROP_LOGGER_INT_MEMORY);
    }

    public String getIntMemValue() {
        return valueMap.get(PROP_LOGGER_INT_MEMORY);
    }

    public void setExtMemValue(String statusValue) {
        setValue(statusValue, PROP_LOGGER_EXT_MEMORY);
    }

    public String getExtMemValue() {
        return valueMap.get(PROP_LOGGER_EXT_MEMORY);
    }


    /**
     * Shared by all four value setters and by the parser. The event is named by the map key, which
     * is also the bean property name used by bindings.
     */
    private void setValue(String value, String prop) {
        String oldValue = valueMap.get(prop);
        valueMap.put(prop, value);
        pcs.firePropertyChange(prop, oldValue, value);
    }




    // ------------------------------------composite signal (from abstract base class) ---------------------------------------------

   
    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getCompositeLoggerSignals() {
        // A one-element collection. Because setSignal swaps the wrapped DB signal, the entry
        // always reflects the current signal.
        return Collections.singleton(dbSignalConfigEntry);
    }

    /**
     * Maps the current signal to its value key, for example LOGGER_INT_MEMORY to "intMemValue".
     * Any other signal gets the fallback key of the default branch.
     */
    private String getPropertyName() {
        String prop;
        switch (signal) {
            case LOGGER_STATUS: {
                prop = PROP_LOGGER_STATUS;
                break;
            }
            case LOGGER_START: {
                prop = PROP_LOGGER_START;
                break;
            }
            case LOGGER_INT_MEMORY: {
                prop = PROP_LOGGER_INT_MEMORY;
                break;
            }
            case LOGGER_EXT_MEMORY: {
                prop = PROP_LOGGER_EXT_MEMORY;
                break;
            }
            default: {
                prop = "";
            }
        }
        return prop;
    }
}
