/*
 * Pairs a signal with a channel, a numeric signal id (-1 when unset) and a status whose icon can
 * be shown. Equality and hashing use only the signal and the channel. The copy constructor copies
 * the signal through getCopy but does not carry over the id or the status.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Objects;

public class DBSignalConfigEntry<T extends DBSignal> {

    private T signal = null;
    private int channel = 0;
    /**
     * ID of signal, if this is not for a database signal its
     * equals -1
     */
    private int signalId = -1;

    public enum EntryStatus {
        OK, INFO, ERROR;

        /**
         * OK has no case of its own and takes the default signal icon.
         */
        public Image getIcon() {
            switch (this) {
                case INFO:
                    return ImageGetter.getImage("information.png");
                case ERROR:
                    return ImageGetter.getImage("error.png");
                default:
                    return ImageGetter.getImage("signal.png");
            }
        }
    }
    private EntryStatus status;

    /**
     * Invalidates the given signal in place before wrapping it, so the caller's object is changed
     * too; the entry uses channel 0, and a null signal throws a NullPointerException.
     */
    public static DBSignalConfigEntry createInvalidSignal(DBSignal signal) {
        signal.invalidateSignal();
        return new DBSignalConfigEntry(0, signal);
    }

    /**
     * The status starts as OK and signalId stays at -1 until setSignalId is called.
     */
    public DBSignalConfigEntry(int channel, T signal) {
        this.signal = signal;
        this.channel = channel;
        this.status = EntryStatus.OK;
    }

    /**
     * The signal is copied through getCopy while the channel is kept; signalId and status take
     * their defaults (-1 and OK) rather than the source's values. A source with a null signal
     * throws a NullPointerException.
     */
    public DBSignalConfigEntry(DBSignalConfigEntry<T> entry) {
        this(entry.channel, (T) entry.signal.getCopy());
    }

    /**
     * Leaves the signal null and the channel 0, so getBus reports BUSID_UNKNOWN until a signal is
     * set.
     */
    public DBSignalConfigEntry() {
        this.status = EntryStatus.OK;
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

    /**
     * Built from the same two fields that equals compares, so entries that differ only in signalId
     * or status are equal and hash alike.
     */
    @Override
    public int hashCode() {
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DBSignalConfigEntry other = (DBSignalConfigEntry) obj;
        if (!Objects.equals(this.signal, other.signal)) {
            return false;
        }
        return this.channel == other.channel;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
     */
    public void setSignalId(Integer id) {
        this.signalId = id;
    }

    public BusId getBus() {
        if (signal == null) {
            return BusId.BUSID_UNKNOWN;
        }
        return signal.getBusId();
    }

    public EntryStatus getStatus() {
        return status;
    }

    public void setStatus(EntryStatus status) {
        this.status = status;
    }
}
