/*
 * Exposes an RC monitor entry's display format (symbol, decimal, hex or binary) as an editable
 * string property on a NetBeans node. getValue reads the entry's representation type as text, and
 * setValue maps a matching string back to a type and stores it on the entry. The property editor
 * lists the localized format names as choices and accepts typed text only if it is one of those
 * names. The symbol choice is listed only when the entry's signal has a value table and the client
 * config version is not below 9.2.9.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class FormatProperty extends PropertySupport.ReadWrite<String> {

    public static final  String NAME         = "format";
    public static final  String DISPLAY_NAME = NbBundle
            .getMessage(FormatProperty.class, "FormatProperty.displayColName.text");
    /**
     * Holds all four localized names regardless of signal or config version, so setAsText accepts
     * the symbol name even when getTags hides it.
     */
    private final String[] formatValuesList = new String[]{
            NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.symbol.text"),
            NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.decimal.text"),
            NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.hex.text"),
            NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.bin.text")};
    private final RCMonitorEntry entry;
    private final CTUIContext uiContext;

    FormatProperty(RCMonitorEntry entry, CTUIContext uiContext) {
        super(NAME, String.class, FormatProperty.DISPLAY_NAME, FormatProperty.DISPLAY_NAME);
        this.entry = entry;
        this.uiContext = uiContext;
    }

    @Override
    public String getValue()
            throws IllegalAccessException, InvocationTargetException {
        // The text shown comes from the enum's toString; setValue compares incoming strings
        // against that same toString.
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
                // Both conditions must hold: a value table to take symbols from, and a config
                // version of at least 9.2.9.
                if (entry.getDBSignalEntry().getDBSignal().getValueTable() != null &&
                    !uiContext.getCTConfig().getConfigVariant().getConfigVersion()
                            .isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_9)) {
                    return new String[]{NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.symbol.text"), NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.decimal.text"), NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.hex.text"), NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.bin.text")};
                } else {
                    return new String[]{NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.decimal.text"), NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.hex.text"), NbBundle
                            .getMessage(FormatProperty.class, "FormatProperty.value.bin.text")};
                }

            }

            @Override
            public void setAsText(String format) {
                // Within this anonymous editor class, setValue resolves to the inherited
                // PropertyEditorSupport.setValue(Object), not FormatProperty.setValue.
                for (String s : formatValuesList) {
                    if (s.equals(format)) {
                        setValue(format);
                        return;
                    }
                }
                // Any text outside formatValuesList, including null, ends here and the edit is
                // rejected.
                throw new IllegalArgumentException();
            }
        };
    }

    @Override
    public void setValue(String t)
            throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        // t must be non-null; a string equal to none of the four toString values leaves the entry
        // unchanged.
        if (t.equals(RCMonitorEntry.RepresentationType.SYM.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.SYM);
        } else if (t.equals(RCMonitorEntry.RepresentationType.DEC.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.DEC);
        } else if (t.equals(RCMonitorEntry.RepresentationType.HEX.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.HEX);
        } else if (t.equals(RCMonitorEntry.RepresentationType.BIN.toString())) {
            validateAndSetToSignal(RCMonitorEntry.RepresentationType.BIN);
        }
    }

    private void validateAndSetToSignal(RCMonitorEntry.RepresentationType type)
            throws IllegalArgumentException {

        // The type is stored on the entry with no further check here.
        entry.setRepresentationType(type);

    }
}
