/*
 * Read-only table property that shows the container name of a bus signal. The cell shows the plain
 * form from getContainerName(false). The custom editor shows the HTML form from
 * getContainerName(true) in a pane that cannot be edited.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.dbsignal.DBSignal;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalContainerProperty extends PropertySupport.ReadOnly<String> {

    /**
     * The property name.
     */
    static public final String NAME = "finfo";
    /**
     * The column display name in the table.
     */
    static public final String DISPLAY_NAME = NbBundle.getMessage(SignalContainerProperty.class, "SignalContainerProperty.displayColName.text");
    private final DBSignal busSignal;

    /**
     * Constructs the bus signal container property.
     *
     * @param busSignal the bus signal
     */
    public SignalContainerProperty(DBSignal busSignal) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.busSignal = busSignal;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return busSignal.getContainerName(false);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public Component getCustomEditor() {
                JEditorPane textField = new JEditorPane();
                // The HTML kit makes the pane render the markup instead of showing the tags.
                textField.setEditorKit(new HTMLEditorKit());
                // Makes the HTML text use the pane's own font and colours instead of the kit
                // defaults.
                textField.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
                textField.setText(busSignal.getContainerName(true));
                // The pane is for viewing only, matching the read-only property.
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
