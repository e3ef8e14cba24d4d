package de.braveto.bpng.client.app.util;

/**
 * A CAN signal of the database together with the channel it is used on.
 */
public class CanDBSignalEntry extends DBSignalConfigEntry<CanDBSignal> {

    public CanDBSignalEntry(int channel, CanDBSignal signal) {
        super(channel, signal);
    }

    public CanDBSignalEntry(CanDBSignalEntry entry) {
        super(entry);
    }

    /**
     * Returns the entry's signal typed as CanDBSignal, so callers need no cast.
     */
    public CanDBSignal getCanDBSignal() {
        return getDBSignal();
    }
}
