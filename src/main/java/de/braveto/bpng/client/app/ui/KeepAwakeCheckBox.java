package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;

import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;

/**
 * Check box that shows and sets the active state of a {@link KeepAwakeEntry}.
 */
public class KeepAwakeCheckBox extends JCheckBox {

    private KeepAwakeEntry keepAwakeEntry;
    private final PropertyChangeListener entryListener = evt -> {
        if (KeepAwakeEntry.PROP_ACTIVE.equals(evt.getPropertyName())) {
            setSelected((Boolean) evt.getNewValue());
        }
    };

    public KeepAwakeCheckBox() {
        addItemListener(e -> {
            // Only a real difference is written to the entry. An update that arrived from the
            // entry through entryListener is therefore not written back to it.
            if (keepAwakeEntry != null && keepAwakeEntry.isActive() != isSelected()) {
                keepAwakeEntry.setActive(isSelected());
            }
        });
    }

    /**
     * Moves the listener from the old entry to the new one. With null the box is detached and
     * keeps its current selection.
     */
    public void setKeepAwakeEntry(KeepAwakeEntry keepAwakeEntry) {
        if (this.keepAwakeEntry != null) {
            this.keepAwakeEntry.removePropertyChangeListener(entryListener);
        }
        this.keepAwakeEntry = keepAwakeEntry;
        if (keepAwakeEntry != null) {
            setSelected(keepAwakeEntry.isActive());
            keepAwakeEntry.addPropertyChangeListener(entryListener);
        }
    }
}
