/*
 * Read-only property sheet column that shows a bus signal's container name. The cell shows the
 * plain form from getContainerName(false). The custom editor opened from the cell shows
 * getContainerName(true), rendered as HTML in a pane that cannot be edited. The column name,
 * display name and description all come from one bundle key.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalIdProperty extends PropertySupport.ReadOnly<String> {

    public static final String NAME = NbBundle.getMessage(SignalIdProperty.class, "SignalIdPoperty.displayColName.text");

    private final BusSignal busSignal;

    public SignalIdProperty(BusSignal busSignal) {
        super(NAME, String.class, NAME, NAME);
        this.busSignal = busSignal;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The text is fetched on every read, so the cell follows changes to the signal.
        return busSignal.getContainerName(false);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public Component getCustomEditor() {
                JEditorPane textField = new JEditorPane();
                // The HTML kit lets the markup from getContainerName(true) render instead of
                // showing as raw tags.
                textField.setEditorKit(new HTMLEditorKit());
                // Makes the HTML text use the pane's own font and colours rather than the kit's
                // defaults.
                textField.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
                textField.setText(busSignal.getContainerName(true));
                // The text can still be selected but not changed, which fits a property with no
                // setter.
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
