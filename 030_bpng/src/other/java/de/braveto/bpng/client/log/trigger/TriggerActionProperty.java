/*
 * Exposes a trigger's action as a read-only NetBeans node property. The property sheet shows the
 * trigger's plain action text as the value, while the property editor's custom editor shows the
 * HTML form of the action in a non-editable HTML pane. The display name and short description come
 * from the package's message bundle unless a caller in this package passes its own.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.model.Trigger;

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
     * Package-private so classes in this package can supply their own labels; the public
     * constructor delegates here with the bundle texts.
     */
    TriggerActionProperty(Trigger trigProperties, String displayName, String shortDescription) {
        super(NAME, String.class, displayName, shortDescription);
        this.trigger = trigProperties;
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
        // Returning null makes the sheet show the plain display name rather than an HTML-formatted
        // one.
        return null;
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {

            @Override
            public Component getCustomEditor() {
                // A fresh pane is built on every call, so no editor state carries over between
                // openings.
                final JEditorPane textField = new JEditorPane();
                textField.setEditorKit(new HTMLEditorKit());
                // Makes the HTML pane use the component's own font and foreground colour instead
                // of the HTML kit defaults.
                textField.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
                // A trigger without an HTML form gets an empty pane.
                if (trigger.getActionHtmlDisplay() != null) {
                    textField.setText(trigger.getActionHtmlDisplay());
                } else {
                    textField.setText("");
                }
                textField.setEditable(false);
                return textField;
            }

            @Override
            public boolean supportsCustomEditor() {
                // True, so the property sheet offers the custom editor built above.
                return true;
            }
        };
    }
}
