/*
 * Stores whether waking up is active, plus a channel list kept both as the raw string and as a
 * sorted set of integers parsed from it. Each call to setChannelIDs rebuilds the set, so the
 * string and the set stay in step. Only setActive notifies registered listeners.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Holds the Configuration for waking up the system. A configuration
 * has a flag "active/deactive" and several channels.
 */
public class WakeUpEntry {

    public static String PROP_ACTIVE = "active";

    /**
     * The no-argument constructor keeps this default of true.
     */
    private boolean active = true;
    private String channelIDs = "";
    private SortedSet<Integer> channels;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WakeUpEntry(boolean active, String channelIDs) {
        this.active = active;
        setChannelIDs(channelIDs);
    }

    public WakeUpEntry() {
        // Leaves channelIDs empty and the set empty, as parsing an empty string would.
        channels = new TreeSet<>();
    }

    public WakeUpEntry(WakeUpEntry config) {
        // Reparses the source's string, so the copy gets its own set.
        this(config.active, config.channelIDs);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport sends no event when the old and new values are equal.
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, active);
    }

    /** channelIDs can be space or comma separated */
    public String getChannelIDs() {
        return channelIDs;
    }

    public final void setChannelIDs(String channelIDs) {
        this.channelIDs = channelIDs;

        channels = new TreeSet<>();
        // Splits on spaces and commas. For example, "3, 1,3" yields {1, 3}. A non-numeric token
        // throws NumberFormatException after channelIDs has been replaced.
        StringTokenizer tokenizer = new StringTokenizer(channelIDs, " ,");
        while(tokenizer.hasMoreTokens()) {
            channels.add(Integer.valueOf(tokenizer.nextToken()));
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }


    public String toXmlString() {
        // Turns "1,2" into "1 2".
        return channelIDs.replace(",", " ");
    }

    public int getChannelCnt() {
        // Counts distinct channels, not tokens.
        return channels.size();
    }

    public boolean containsChannel(int channel) {
        return channels.contains(channel);
    }

    @Override
    public String toString() {
        return "WakeUpEntry{" +
                "active=" + active +
                ", channelIDs=" + channelIDs +
                '}';
    }
}
