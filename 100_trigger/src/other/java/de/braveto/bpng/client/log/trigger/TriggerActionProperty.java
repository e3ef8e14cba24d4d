/*
 * Read-only node property that exposes a trigger's action. As a value it shows the plain display
 * text, and its custom editor shows the HTML form of the same action in a non-editable HTML pane.
 * Both read the TriggerProperties object on each call, so they reflect its current state.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.nodes.PropertySupport;

public class TriggerActionProperty extends PropertySupport.ReadOnly<String> {

    private final TriggerProperties trigger;

    /**
     * Construct property object.
     *
     * @param trigProperties trigger properties to read from
     */
    TriggerActionProperty(TriggerProperties trigProperties, String displayName, String shortDescription) {
        // Registers the property under the fixed name "action" with type String.
        super("action", String.class, displayName, shortDescription);
        this.trigger = trigProperties;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return trigger.getActionDisplayText();
    }

    @Override
    public String getHtmlDisplayName() {
        // Returning null means no HTML display name is given, so the plain display name from the
        // constructor is shown.
        return null;
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public Component getCustomEditor() {
                final JEditorPane textField = new JEditorPane();
                textField.setEditorKit(new HTMLEditorKit());
                textField.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
                // A null HTML text is replaced with an empty string, so the pane opens blank
                // rather than with stale content.
                if (trigger.getActionHtmlDisplay() != null) {
                    textField.setText(trigger.getActionHtmlDisplay());
                } else {
                    textField.setText("");
                }
                // Setting the pane read-only matches the read-only property, so the HTML is only
                // viewed, never edited.
                textField.setEditable(false);
                return textField;
            }

            @Override
            public boolean supportsCustomEditor() {
                return true;
            }
        };
    }
}
