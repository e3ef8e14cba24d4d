package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Keeps a space-separated channel id string together with the parsed set of ids for lookup.
 */
@Deprecated
public class KeepAwakeEntry {

    public final static String PROP_ACTIVE = "active";

    private boolean active = true;
    private String channelIDs = "";
    private Set<Integer> channels;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public KeepAwakeEntry(boolean active, String entry) {
        this.active = active;
        // Calls the final setter, so overriding cannot change construction behaviour.
        this.setChannelIDs(entry);
    }

    /**
     * Leaves channelIDs empty and active true.
     */
    public KeepAwakeEntry() {
        channels = new HashSet<>();
    }

    public KeepAwakeEntry(KeepAwakeEntry config) {
        this(config.active, config.channelIDs);
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {

        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
    }

    /**
     *
     * @return String with a list of channel-IDs for which keepAwakeEntry is applied
     */
    public String getChannelIDs() {
        return channelIDs;
    }

    /**
     * Sets the list of channelIDs
     *
     * @param channelIDs List of channelIDs, in form "chID'<blank>chID
     */
    public final void setChannelIDs(String channelIDs) {
        this.channelIDs = channelIDs;
        channels = new HashSet<>();

        // Only spaces separate ids; a comma-separated string throws NumberFormatException from
        // Integer.valueOf.
        StringTokenizer tokenizer = new StringTokenizer(channelIDs, " ");
        while (tokenizer.hasMoreTokens()) {
            channels.add(Integer.valueOf(tokenizer.nextToken()));
        }
    }

    /**
     * Determines the String representation of channelIDs for writing to the
     * xml-Settings-File
     *
     * @return the channelIDs with '<blank>' instead of ',' as separator for the
     * configuration xml file
     */
    public String toXmlString() {
        // Since setChannelIDs only accepts spaces, this replacement changes nothing for values
        // stored through it.
        return channelIDs.replace(",", " ");
    }

    /**
     *
     * @return Number of channels enabled for the wakeUpEntry
     */
    public int getChannelCnt() {
        return channels.size();
    }

    /**
     *
     * @param channel
     * @return true if channel is list of enabled channels
     */
    public boolean containsChannel(int channel) {
        return channels.contains(channel);
    }

    @Override
    public String toString() {
        return "WakeUpEntry{" + "active=" + active + ", channelIDs=" + channelIDs + '}';
    }

    /**
     * @param listener the property change listener to be notified of individual
     * property changes, must not be null
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is final and assigned at declaration, so this check is always true.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * @param listener the property change listener to be notified of individual
     * property changes, must not be null
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
