package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;

/**
 * Check box that shows and sets the active state of a wake-up entry. Each side follows the other
 * once the entry is set.
 */
public class WakeupCheckBox extends JCheckBox {

    private WakeUpEntry wakeUpEntry;

    private final PropertyChangeListener entryListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (WakeUpEntry.PROP_ACTIVE.equals(evt.getPropertyName())) {
                setSelected(wakeUpEntry.isActive());
            }
        }
    };

    public WakeupCheckBox() {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (wakeUpEntry != null && wakeUpEntry.isActive() != isSelected()) {
                    wakeUpEntry.setActive(isSelected());
                }
            }
        });
    }

    public void setWakeUpEntry(WakeUpEntry wakeUpEntry) {
        if (this.wakeUpEntry != null) {
            this.wakeUpEntry.removePropertyChangeListener(entryListener);
        }
        this.wakeUpEntry = wakeUpEntry;
        wakeUpEntry.addPropertyChangeListener(entryListener);
        setSelected(wakeUpEntry.isActive());
    }

    public WakeUpEntry getWakeUpEntry() {
        return wakeUpEntry;
    }
}
