/*
 * Exposes an RC monitor entry's numeric precision as an editable string column in a NetBeans
 * property sheet. Showing, editing and storing the value all depend on the entry being in DEC
 * representation, and getValue and canWrite also require that the entry's signal is not on the
 * GPIO bus.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class PrecisionProperty extends PropertySupport.ReadWrite<String> {
    public static final String NAME = "precision";
    public static final String DISPLAY_NAME = NbBundle.getMessage(PrecisionProperty.class, "PrecisionProperty.displayColName.text");
    private final RCMonitorEntry entry;

    public PrecisionProperty(RCMonitorEntry entry) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.entry = entry;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // For example, a DEC entry on a non-GPIO bus with precision 3 shows "3", while any other
        // representation or a GPIO signal shows "-".
        if (entry.getRepresentationType().equals(RCMonitorEntry.RepresentationType.DEC) && !entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
            return Integer.toString(entry.getNumPrecision());
        }
        return "-";
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public void setAsText(String precision) {
                // The raw string is only stored as the editor's value; parsing it to an int
                // happens in this property's setValue.
                setValue(precision);
            }
        };
    }

    @Override
    public void setValue(String text) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if (entry.getRepresentationType().equals(RCMonitorEntry.RepresentationType.DEC)) {
            try {
                // Non-numeric text such as "abc" is rethrown as IllegalArgumentException, while
                // numbers outside 1 to 10, such as 0 or 11, are ignored and leave the old
                // precision in place.
                int value = Integer.valueOf(text);
                if (value > 0 && value <= 10) {
                    entry.setNumPrecision(value);
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(e);
            }

        }
    }

    @Override
    public boolean canWrite() {
        // Uses the same test as getValue, so the "-" placeholder is never offered for editing.
        return entry.getRepresentationType().equals(RCMonitorEntry.RepresentationType.DEC) && !entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO);
    }

}
