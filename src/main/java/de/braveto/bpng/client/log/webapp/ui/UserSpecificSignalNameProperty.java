/*
 * Editable property sheet column that holds a user's own name for a bus signal. Reading falls back
 * to the signal's display name when no user name is set. Writing stores the entered text as the
 * user-defined name.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class UserSpecificSignalNameProperty extends PropertySupport.ReadWrite<String> {

    public static String NAME = NbBundle.getMessage(UserSpecificSignalNameProperty.class, "SignalIdProperty.editableColName.text");
    private final BusSignal busSignal;

    UserSpecificSignalNameProperty(BusSignal busSignal) {
        super(NAME, String.class, NAME, NAME);
        this.busSignal = busSignal;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Only null counts as unset; an empty string is returned as an empty name. Writing back
        // the shown fallback stores it as a user name, after which both values match.
        if (busSignal.getUserDefinedName() == null) {
            return busSignal.getDisplayName();
        }
        return busSignal.getUserDefinedName();
    }

    @Override
    public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        busSignal.setUserDefinedName(val);
    }
}
