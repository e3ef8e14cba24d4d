/*
 * Provides the editable number-format column of an RC monitor entry in a NetBeans property sheet.
 * The editor offers three localized format names as choices and rejects any other text. setValue
 * maps a string to the matching representation type by comparing it with each type's string form,
 * and stores that type on the entry.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class FormatProperty extends PropertySupport.ReadWrite<String> {

    public static final String NAME = "format";

    public static final String DISPLAY_NAME = NbBundle.getMessage(FormatProperty.class, "FormatProperty.displayColName.text");

    /**
     * The localized choices for decimal, hexadecimal and binary, in that order; the array is
     * returned directly as the editor tags.
     */
    private final String[] formatValuesList = {
        NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.decimal.text"),
        NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.hex.text"),
        NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.bin.text")
    };

    private final RCMonitorEntry entry;

    FormatProperty(RCMonitorEntry entry) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.entry = entry;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return entry.getRepresentationType().toString();
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                return formatValuesList;
            }

            @Override
            public void setAsText(String format) {
                // Text that is not one of the three localized names throws
                // IllegalArgumentException. An accepted name is passed to
                // PropertyEditorSupport.setValue, which is the method the unqualified call
                // resolves to inside this anonymous editor.
                for (String s : formatValuesList) {
                    if (s.equals(format)) {
                        setValue(format);
                        return;
                    }
                }
                throw new IllegalArgumentException();
            }
        };
    }

    @Override
    public void setValue(String value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Matching uses the types' toString values, not the localized tags. A string that matches
        // none of DEC, HEX or BIN leaves the entry unchanged and raises no error.
        if (value.equals(RCMonitorEntry.RepresentationType.DEC.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.DEC);
        } else if (value.equals(RCMonitorEntry.RepresentationType.HEX.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.HEX);
        } else if (value.equals(RCMonitorEntry.RepresentationType.BIN.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.BIN);
        }
    }

    private void validateAndSetToSignal(RCMonitorEntry.RepresentationType type) throws IllegalArgumentException {
        // Stores the type on the entry without any further checks.
        entry.setRepresentationType(type);
    }
}
