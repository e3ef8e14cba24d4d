/*
 * Presents a trigger's action as a read-only text property in a property sheet. Its value is the
 * trigger's action display text. Its custom editor shows the action's HTML rendering in a
 * non-editable pane.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class TriggerActionProperty extends PropertySupport.ReadOnly<String> {
    public static final String NAME = "action";
    public static final String DISPLAY_NAME = NbBundle.getMessage(TriggerActionProperty.class, "TriggerActionProperty.displayName");
    private static final String SHORT_DESC = NbBundle.getMessage(TriggerActionProperty.class, "TriggerActionProperty.shortDesc");

    private final Trigger trigger;

    /**
     * Lets classes in this package reuse the property with other labels; the public constructor
     * supplies the bundle texts.
     */
    TriggerActionProperty(Trigger trigProperties, String displayName, String shortDescription) {
        super(NAME,
              String.class,
              displayName,
              shortDescription);
        trigger = trigProperties;
    }

    public TriggerActionProperty(Trigger trigProperties) {
        this(trigProperties, DISPLAY_NAME, SHORT_DESC);
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return trigger.getActionDisplayText();
    }

    @Override
    public String getHtmlDisplayName() {
        // Returning null makes the sheet show the plain display name instead of an HTML one.
        return null;
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is built on each call.
        return new PropertyEditorSupport() {
            @Override
            @NbBundle.Messages({"TriggerActionProperty.part1.text= Set the resource ",
                                "TriggerActionProperty.part2.text= to values 0 or 1"})
            public Component getCustomEditor() {
                JEditorPane textField = new JEditorPane();
                textField.setEditorKit(new HTMLEditorKit());
                // This flag makes the HTML pane use the component's font and colours instead of
                // the HTML kit's defaults.
                textField.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
                // A missing HTML text leaves an empty pane rather than passing null to setText.
                if (trigger.getActionHtmlDisplay() != null) {
                    textField.setText(trigger.getActionHtmlDisplay());
                } else {
                    textField.setText("");
                }
                textField.setEditable(false);
                return textField;
            }

            // Returning true makes the property sheet offer the custom editor for this read-only
            // value.
            public boolean supportsCustomEditor() {
                return true;
            }
        };
    }
}
