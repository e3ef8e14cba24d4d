package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Container Klasse für einen Wakeup Eintrag
 */
@Deprecated
public class WakeUpEntry {

    public static String PROP_ACTIVE = "active";
    private boolean active = true;
    private String channelIDs = "";
    /**
     * The channels set is the parsed form of channelIDs. Both change together only through
     * setChannelIDs.
     */
    private SortedSet<Integer> channels;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * A null channelIDs makes the StringTokenizer throw a NullPointerException, and a non-numeric
     * token throws a NumberFormatException.
     */
    public WakeUpEntry(boolean active, String channelIDs) {
        this.active = active;
        setChannelIDs(channelIDs);
    }

    public WakeUpEntry() {
        this.channels = new TreeSet<Integer>();
    }

    public WakeUpEntry(WakeUpEntry config) {
        // The copy re-parses the source's channel string rather than sharing its set, so the
        // copy's set is independent.
        this(config.active, config.channelIDs);
    }

    /**
     * Returns the state of the active tag for the wakeup entry
     * @return true if the wakeup entry is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active tag for the wakeup entry
     * @param active true if the wakeup entry is active
     */
    public void setActive(boolean active) {

        boolean oldValue = this.active;
        this.active = active;

        // No event is fired when the old and new values are equal.
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, active);
    }

    /**
     * Returns the string of channel ids.
     * @return a space divided list of channel ids
     */
    public String getChannelIDs() {
        return channelIDs;
    }

    public final void setChannelIDs(String channelIDs) {

        this.channelIDs = channelIDs;
        channels = new TreeSet<Integer>();

        // Only spaces separate IDs. A comma-separated string such as "1,2" reaches Integer.valueOf
        // as one token and throws a NumberFormatException.
        StringTokenizer tokenizer = new StringTokenizer(channelIDs, " ");

        while (tokenizer.hasMoreTokens()) {
            channels.add(Integer.valueOf(tokenizer.nextToken()));
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {

        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Returns the channel ids with commas replaced by spaces
     * @return a string
     */
    public String toXmlString() {

        // Commas are replaced on output only; the stored string and the parsed set are not
        // changed.
        return this.channelIDs.replace(",", " ");
    }

    public int getChannelCnt() {
        return this.channels.size();
    }

    public boolean containsChannel(int channel) {

        return this.channels.contains(channel);
    }

    @Override
    public String toString() {
        return "WakeUpEntry{" + "active=" + active + ", channelIDs=" + channelIDs + '}';
    }

    

}
