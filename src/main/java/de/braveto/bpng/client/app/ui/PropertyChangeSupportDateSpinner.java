package de.braveto.bpng.client.app.ui;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Date spinner that reports each change of its value as a "value" property change, so that it
 * can be the target of a bean binding.
 */
public class PropertyChangeSupportDateSpinner extends JSpinner {

    private Object oldValue;

    public PropertyChangeSupportDateSpinner(SpinnerDateModel model, String dateFormatPattern) {
        super(model);
        setEditor(new JSpinner.DateEditor(this, dateFormatPattern));
        oldValue = getValue();
        addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                Object newValue = getValue();
                // The old value is kept here because ChangeEvent carries none. It is swapped
                // before firing, so a listener that changes the value again still gets the right
                // old value in the nested event.
                Object old = oldValue;
                oldValue = newValue;
                firePropertyChange("value", old, newValue);
            }
        });
    }
}
