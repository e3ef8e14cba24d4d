package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Class represents one wake up entry. A wake up entry consists of a boolean
 * active flag and a string containing the channelIDs that should be
 * waked up.
 */
public class WakeUpEntry {

    public static String PROP_ACTIVE = "active";

    /**
     * The no-arg constructor leaves channelIDs empty with no channels, and the entry starts
     * active.
     */
    private boolean active = true;
    private String channelIDs = "";
    private SortedSet<Integer> channels;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Constructor creates wake up entry class using the provided configuration
     * parameter
     *
     * @param active
     * @param channelIDs
     */
    public WakeUpEntry(boolean active, String channelIDs) {
        this.active = active;
        setChannelIDs(channelIDs);
    }

    /**
     * Constructor creates a wake up entry using the default values
     */
    public WakeUpEntry() {
        this.channels = new TreeSet<>();
    }

    /**
     * Constructor, creates wake up entry from an existing wake up entry
     * (deep copy).
     *
     * @param config existing wake up entry that are copied into the new object
     */
    public WakeUpEntry(WakeUpEntry config) {
        // Re-parses the source's channel string, so the copy shares no collection with the source.
        this(config.active, config.channelIDs);
    }

    /**
     * Returns true when entry is active else false.
     *
     * @return true when entry is active, else false
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets entry active flag
     *
     * @param active if true entry is active if false it is not
     */
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        this.pcs.firePropertyChange(PROP_ACTIVE, oldValue, active);
    }

    /**
     * Returns entry channels
     *
     * @return string containing the entry channels
     */
    public String getChannelIDs() {
        return channelIDs;
    }

    /**
     * Sets the entry channelIDs
     * <p>
     * @param channelIDs space separated string that contains the channels
     */
    public final void setChannelIDs(String channelIDs) {
        this.channelIDs = channelIDs;
        this.channels = new TreeSet<>();
        StringTokenizer tokenizer = new StringTokenizer(channelIDs, " ");
        while (tokenizer.hasMoreTokens()) {
            channels.add(Integer.valueOf(tokenizer.nextToken()));
        }
    }

    /**
     * Returns the channels wrapped as Integer in a SortedSet.
     * <p>
     * @return SortedSet<Integer> with all channelID's in this wakeUpEntry
     */
    public SortedSet<Integer> getChannels() {
        // Returns a copy, so callers cannot modify the internal set.
        return new TreeSet<>(this.channels);
    }

    /**
     * Adds Property ChangeListener, e.g. to get notified if property active is
     * changed.
     *
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes Property ChangeListener
     *
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Converts wake up entry object to a string that is ready to save to xml
     *
     * @return wake-up entry as string in xml format
     */
    public String toXmlString() {
        // Only the stored text is used, not the parsed set, so duplicates and order are kept as
        // given.
        return channelIDs.replace(",", " ");
    }

    /**
     * returns the number of channels contained in this wakeUpEntry
     *
     * @return cnt of channels in this wakeUpEntry
     */
    public int getChannelCnt() {
        return this.channels.size();
    }

    /**
     * checks if a channelID is contained in this wakeUpEntry
     *
     * @param channelID that should be checked if if is contained
     * @return true only if the channel is contained
     */
    public boolean containsChannel(int channelID) {
        return this.channels.contains(channelID);
    }

    @Override
    public String toString() {
        return "WakeUpEntry{" + "active=" + active + ", channelIDs=" + channelIDs + '}';
    }
}
