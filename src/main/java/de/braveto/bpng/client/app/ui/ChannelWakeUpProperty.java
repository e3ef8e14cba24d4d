/*
 * Exposes a channel's wake-up flag as a boolean table cell: getValue and setValue read and write
 * the WakeUpEntry directly, and canWrite only reflects the editable flag given at construction.
 * ChannelKeepAwakeProperty reads the same entry to force keep-awake on while wake-up is active.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.WakeUpEntry;

import org.openide.nodes.PropertySupport;

/**
 * Table cell property for the wake-up switch of a channel, kept in a {@link WakeUpEntry}.
 */
public class ChannelWakeUpProperty extends PropertySupport.ReadWrite<Boolean> {

    public static final String NAME = "wakeUp";

    private final WakeUpEntry wakeUpEntry;
    private final boolean editable;

    /**
     * Creates an editable property.
     */
    public ChannelWakeUpProperty(WakeUpEntry wakeUpEntry, String displayName, String shortDescription) {
        this(wakeUpEntry, displayName, shortDescription, true);
    }

    public ChannelWakeUpProperty(WakeUpEntry wakeUpEntry, String displayName, String shortDescription, boolean editable) {
        super(NAME, Boolean.class, displayName, shortDescription);
        this.wakeUpEntry = wakeUpEntry;
        this.editable = editable;
    }

    @Override
    public boolean canWrite() {
        return editable;
    }

    @Override
    public Boolean getValue() {
        return wakeUpEntry.isActive();
    }

    @Override
    public void setValue(Boolean value) {
        wakeUpEntry.setActive(value);
    }
}
