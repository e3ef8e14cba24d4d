/*
 * Exposes a trigger's edge-triggering flag as a String property that is edited by choosing one of
 * two labels. getValue maps the flag to a label. setValue maps a label back and writes the result
 * to the TriggerProperties given at construction. The property editor offers exactly those two
 * labels as tags. Both labels are read once from TriggerPanel's bundle when the class loads.
 */
package de.braveto.bpng.client.log.trigger;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Shows the boolean edgeTriggeringActive of a trigger as one of the two labels of the trigger
 * panel's mode buttons: signal change is true, message received is false.
 */
public class TriggerTriggerModeProperty extends PropertySupport.ReadWrite<String> {

    private static final String TRIGGER_ON_SIGNAL_CHANGE = NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerOnSignalChange.text");

    private static final String TRIGGER_ON_MESSAGE_RECEIVED = NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerOnMessageRcv.text");

    private final TriggerProperties triggerProperties;

    TriggerTriggerModeProperty(TriggerProperties triggerProperties, String displayName, String shortDescription) {
        // Registers under the TriggerProperties edge-triggering property name with type String
        // even though the stored flag is boolean; convertToString and convertToBool bridge the
        // two.
        super(TriggerProperties.PROP_EDGE_TRIGGERING_ACTIVE, String.class, displayName, shortDescription);

        this.triggerProperties = triggerProperties;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return convertToString(triggerProperties.isEdgeTriggeringActive());
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is created on each call. Returning tags without a custom editor makes the
        // property sheet offer a choice of the two labels.
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                return new String[]{TRIGGER_ON_SIGNAL_CHANGE, TRIGGER_ON_MESSAGE_RECEIVED};
            }
        };
    }

    @Override
    public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // A label that matches neither tag makes convertToBool throw before the setter is called,
        // so the flag keeps its old value.
        triggerProperties.setEdgeTriggeringActive(convertToBool(val));
    }

    private boolean convertToBool(String value) {
        if (TRIGGER_ON_SIGNAL_CHANGE.equals(value)) {
            return true;
        }

        if (TRIGGER_ON_MESSAGE_RECEIVED.equals(value)) {
            return false;
        }

        // Also reached for null, because both equals calls return false for it. Labels are
        // compared as exact strings, case included.
        throw new IllegalArgumentException("Unknown trigger mode: " + value);
    }

    private String convertToString(boolean value) {
        return value ? TRIGGER_ON_SIGNAL_CHANGE : TRIGGER_ON_MESSAGE_RECEIVED;
    }
}
