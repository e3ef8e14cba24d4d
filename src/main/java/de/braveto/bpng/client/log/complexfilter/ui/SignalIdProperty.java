/*
 * Read-only table property that lists a bus signal's message identifiers as comma-separated
 * hexadecimal, for example "0x005, 0x7ff". Analog and GPIO signals carry no identifiers and show
 * an empty cell.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalIdProperty extends PropertySupport.ReadOnly<String> {

    /**
     * The property name.
     */
    static public final String NAME = "id";
    /**
     * The column display name in the table.
     */
    static public final String DISPLAY_NAME = NbBundle.getMessage(SignalIdProperty.class, "ComplexFilterFilterPanel.SignalTable.columnID");
    private final DBSignalConfigEntry busSignal;

    /**
     * Constructs the signal id property.
     *
     * @param busSignal the bus signal
     */
    public SignalIdProperty(DBSignalConfigEntry busSignal) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.busSignal = busSignal;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        if (busSignal.getBus().equals(BusId.BUSID_ANALOG) || busSignal.getBus().equals(BusId.BUSID_GPIO)) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        // Long.toHexString gives lowercase digits without leading zeros, so padding is added
        // below.
        for (Long id : busSignal.getDBSignal().getIdentifiers()) {
            builder.append("0x");
            final String hex = Long.toHexString(id);
            final int length = hex.length();
            // Pads to at least three digits: 5 becomes 0x005 and 0x7ff stays as it is. A longer ID
            // such as 0x18daf100 keeps its full length.
            for (int i = length; i < 3; i++) {
                builder.append("0");
            }
            builder.append(hex).append(", ");
        }
        // With no identifiers the builder is empty, so the trim is skipped and an empty string is
        // returned.
        if (builder.length() >= 2) {
            builder.delete(builder.length() - 2, builder.length()); // remove last comma and space
        }

        return builder.toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // No custom editor is offered, so the text is shown only in the cell.
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
