/*
 * Exposes a trigger's event as the read-only "event" table property: getValue returns the plain
 * display text, while the custom editor shows the HTML form in a non-editable HTML pane, falling
 * back to empty text when no HTML form is set.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.nodes.PropertySupport;

public class TriggerEventProperty extends PropertySupport.ReadOnly<String> {

    private final TriggerProperties trigger;

    TriggerEventProperty(TriggerProperties trigProperties, String displayName, String shortDescription) {
        // The name "event" must match the column key the trigger table uses to find this property.
        super("event", String.class, displayName, shortDescription);

        trigger = trigProperties;
    }

    @Override
    public String getValue() throws
            IllegalAccessException, InvocationTargetException {
        return trigger.getEventDisplayText();
    }

    public PropertyEditor getPropertyEditor() {
        PropertyEditor editor = new PropertyEditorSupport() {

            @Override
            public Component getCustomEditor() {
                JEditorPane textField = new JEditorPane();
                textField.setEditorKit(new HTMLEditorKit());
                // This flag makes the HTML pane use the component's own font and colours instead
                // of the HTML kit defaults.
                textField.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
                if (trigger.getEventHtmlDisplay() != null) {
                    textField.setText(trigger.getEventHtmlDisplay());
                } else {
                    textField.setText("");
                }
                textField.setEditable(false);
                return textField;
            }

            @Override
            public boolean supportsCustomEditor() {
                // Returning true makes property sheets offer getCustomEditor, which is where the
                // HTML rendering is shown.
                return true;
            }
        };
        return editor;
    }
}
