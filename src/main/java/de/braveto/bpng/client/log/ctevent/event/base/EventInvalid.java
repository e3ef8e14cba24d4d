package de.braveto.bpng.client.log.ctevent.event.base;

import org.openide.util.NbBundle;

/**
 * Placeholder for a row with no configured event; it writes the ini token "noEvent".
 */
public class EventInvalid extends CTEventBase {

    /**
     * Fixed type string. Unlike the display strings, it is not loaded from the bundle.
     */
    private final static String EVENT_TYPE_STRING = "Invalid event";
    private final static String INI_STRING = "noEvent";

    /**
     * Constructor - creates event of Type EventInvalid
     * 
     * @param eventIndex index of the event
     */
    public EventInvalid(int eventIndex) {
        super(eventIndex);
    }

    /**
     * Creates the line in the ini file
     * 
     * @return "noEvent"
     */
    @Override
    public String toIniString() {
        return INI_STRING;
    }

    /**
     * Creates the string that can be displayed in the table
     * The string comes from the key "EventInvalid.displayString" in bundle
     * from de.braveto.bpng.client.log.ctevent.event.base
     * 
     * @return String to be displayed in table
     */
    @Override
    public String displayColumnString() {
        // The text is resolved through the class's resource bundle, so it follows the current
        // locale.
        return NbBundle.getMessage(EventInvalid.class, "EventInvalid.displayString");
    }

    /**
     * Creates the String that can be displayed in the event-dropdown of the table
     * The string comes from the key "EventInvalid.string" in bundle
     * from de.braveto.bpng.client.log.ctevent.event.base
     * 
     * @return String to be displayed in event-dropdown
     */
    @Override
    public String toString() {
        // toString feeds the event dropdown, so it uses a separate bundle key from the table
        // column.
        return NbBundle.getMessage(EventInvalid.class, "EventInvalid.string");
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }
}
