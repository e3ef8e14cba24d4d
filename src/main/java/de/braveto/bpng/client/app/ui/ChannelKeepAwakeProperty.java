package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import org.openide.nodes.PropertySupport;

/**
 * Table cell property for the keep-awake switch of a channel, kept in a {@link KeepAwakeEntry}.
 * While the channel's wake-up is active, keep-awake is forced on and cannot be changed.
 */
public class ChannelKeepAwakeProperty extends PropertySupport.ReadWrite<Boolean> {

    public static final String NAME = "keepAwake";

    private final KeepAwakeEntry keepAwakeEntry;
    private final WakeUpEntry wakeUpEntry;
    private final boolean editable;

    /**
     * @param wakeUpEntry the channel's wake-up entry, or null when the channel has none
     */
    public ChannelKeepAwakeProperty(KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry, String displayName, String shortDescription) {
        this(keepAwakeEntry, wakeUpEntry, displayName, shortDescription, true);
    }

    public ChannelKeepAwakeProperty(KeepAwakeEntry keepAwakeEntry, WakeUpEntry wakeUpEntry, String displayName, String shortDescription,
            boolean editable) {
        super(NAME, Boolean.class, displayName, shortDescription);
        this.keepAwakeEntry = keepAwakeEntry;
        this.wakeUpEntry = wakeUpEntry;
        this.editable = editable;
    }

    private boolean isWakeUpActive() {
        return wakeUpEntry != null && wakeUpEntry.isActive();
    }

    @Override
    public boolean canWrite() {
        return editable && !isWakeUpActive();
    }

    @Override
    public Boolean getValue() {
        if (isWakeUpActive()) {
            keepAwakeEntry.setActive(true);
        }
        return keepAwakeEntry.isActive();
    }

    @Override
    public void setValue(Boolean value) {
        if (!isWakeUpActive()) {
            keepAwakeEntry.setActive(value);
        }
    }
}
