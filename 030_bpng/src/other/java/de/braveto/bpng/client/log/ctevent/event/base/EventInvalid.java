/*
 * Models a placeholder event whose ini text and type label are fixed strings; it passes its index
 * only to the base class, and its equality and hash depend solely on the ini text, so two
 * instances with different indexes compare equal.
 */
package de.braveto.bpng.client.log.ctevent.event.base;

import org.openide.util.NbBundle;

public class EventInvalid extends CTEventBase {
    public static final String EVENT_TYPE_STRING = "Invalid event";
    /**
     * Returned unchanged by toIniString; it is the only state compared in equals and hashed in
     * hashCode.
     */
    String iniString = "noEvent";

    public EventInvalid(int eventIndex) {
        super(eventIndex);
    }

    @Override
    public String toIniString() {
        return iniString;
    }

    @Override
    public String displayColumnString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match means a subclass instance never equals an EventInvalid, even with the
        // same ini text.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EventInvalid other = (EventInvalid) obj;
        if ((this.iniString == null) ? (other.iniString != null) : !this.iniString.equals(other.iniString)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + (this.iniString != null ? this.iniString.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Text comes from the NetBeans message bundle under key "InvalidEvent.string", not from
        // the fixed label used for display columns.
        return NbBundle.getMessage(EventInvalid.class, "InvalidEvent.string");
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

}
