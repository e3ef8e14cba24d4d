/*
 * Pairs a database signal with a channel number, an assigned signal id and a status whose icon the
 * UI can show. Equality and hashing use only the signal and the channel, so changing the id or
 * status leaves an entry's place in hash-based collections unchanged. Copies get a copy of the
 * signal but reset the id and status.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Objects;

public class DBSignalConfigEntry<T extends DBSignal> {

    private T signal = null;
    private int channel = 0;
    private int signalId = -1; // -1 until an id is assigned
    private EntryStatus status;

    public enum EntryStatus {
        OK,
        INFO,
        ERROR;

        public Image getIcon() {
            switch (this) {
                case INFO:
                    return ImageGetter.getImage("information.png");
                case ERROR:
                    return ImageGetter.getImage("error.png");
                case OK:
                default:
                    return ImageGetter.getImage("signal.png");
            }
        }
    }
    
    /**
     * The passed signal is invalidated in place, not copied, and is then wrapped on channel 0.
     */
    public static DBSignalConfigEntry createInvalidCanSignal(DBSignal signal) {
        signal.invalidateSignal();
        return new DBSignalConfigEntry<>(0, signal);
    }

    public DBSignalConfigEntry(int channel, T signal) {
        this.signal = signal;
        this.channel = channel;

        status = EntryStatus.OK;
    }
    
    /**
     * Only the channel and a copy of the signal carry over; signalId returns to -1 and status to
     * OK.
     */
    public DBSignalConfigEntry(DBSignalConfigEntry<T> entry) {
        this(entry.channel, (T) entry.signal.getCopy());
    }

    /**
     * This leaves signal and status null; getBus then reports BUSID_UNKNOWN.
     */
    public DBSignalConfigEntry() {
    }

    public int getSignalId() {
        return signalId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public T getDBSignal() {
        return signal;
    }

    public void setDBSignal(T signal) {
        this.signal = signal;
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal entries hash alike.
        int hash = 5;
        hash = 89 * hash + Objects.hashCode(this.signal);
        hash = 89 * hash + this.channel;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Because getClass is compared, an instance of a subclass never equals a plain entry.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final DBSignalConfigEntry other = (DBSignalConfigEntry) obj;

        if (!Objects.equals(this.signal, other.signal)) {
            return false;
        }
        return this.channel == other.channel;
    }

    public void setSignalId(Integer signalId) {
        this.signalId = signalId;
    }

    public BusId getBus() {
        if (signal == null) {
            return BusId.BUSID_UNKNOWN;
        } else {
            return signal.getBusId();
        }
    }

    public EntryStatus getStatus() {
        return status;
    }

    public void setStatus(EntryStatus status) {
        this.status = status;
    }
}
