/*
 * Shows the filter's boolean edge-triggering flag on a NetBeans property sheet as a choice between
 * two localized labels. Reads map true to the signal-change label and false to the
 * message-received label. Writes map the chosen label back to the boolean before storing it on the
 * filter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class ComplexFilterTriggerModeProperty extends PropertySupport.ReadWrite<String> {

    /**
     * Both labels are loaded once, when the class loads, from the resource bundle in
     * ComplexFilterFilterBindings's package.
     */
    private static final String TRIGGER_ON_SIGNAL_CHANGE = NbBundle.getMessage(ComplexFilterFilterBindings.class, "ComplexFilterFilterPanel.comboBox.signal.item");

    private static final String TRIGGER_ON_MESSAGE_RECEIVED = NbBundle.getMessage(ComplexFilterFilterBindings.class, "ComplexFilterFilterPanel.comboBox.messageReceive.item");

    private final Filter filter;

    ComplexFilterTriggerModeProperty(Filter filter, String displayName, String shortDescription) {
        super("edgeTriggering", String.class, displayName, shortDescription);

        this.filter = filter;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return convertToString(filter.getEdgeTriggering());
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
                // The tags are exactly the two labels that convertToBool recognises, so any choice
                // from the drop-down converts.
                return new String[]{TRIGGER_ON_SIGNAL_CHANGE, TRIGGER_ON_MESSAGE_RECEIVED};
            }
        };
    }

    @Override
    public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        filter.setEdgeTriggering(convertToBool(val));
    }


    /**
     * Matching is against the localized text, so the mapping follows the current bundle. If both
     * labels were equal, the first test would always win and false could never be set. Any other
     * text, including null, throws IllegalArgumentException.
     */
    private boolean convertToBool(String value) {
        if (TRIGGER_ON_SIGNAL_CHANGE.equals(value)) {
            return true;
        }

        if (TRIGGER_ON_MESSAGE_RECEIVED.equals(value)) {
            return false;
        }

        throw new IllegalArgumentException("Unknown trigger mode: " + value);
    }

    private String convertToString(boolean value) {
        // This is the reverse of convertToBool, so a value read and then written back keeps the
        // same flag.
        return value ? TRIGGER_ON_SIGNAL_CHANGE : TRIGGER_ON_MESSAGE_RECEIVED;
    }
}
