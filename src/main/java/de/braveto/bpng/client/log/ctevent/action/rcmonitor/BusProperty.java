/*
 * Shows an RC monitor entry's bus as a read-only text column in a NetBeans property sheet, using
 * the string form of the bus id from the entry's signal.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class BusProperty extends PropertySupport.ReadOnly<String> {

    public static final String NAME = "bus";

    public static final String DISPLAY_NAME = NbBundle.getMessage(BusProperty.class, "BusProperty.displayColName.text");

    private final RCMonitorEntry entry;

    BusProperty(RCMonitorEntry entry) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.entry = entry;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The bus is read from the signal entry on each call, so the column always shows the
        // current bus.
        return entry.getDBSignalEntry().getBus().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // Only the custom editor is turned off; since the property is read-only, it cannot be
        // edited.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
