package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Set;

/**
 * Holds the databases of all channels of one bus type.
 *
 * @param <T> the channel entry type
 */
public interface BusDBController<T extends BusDBChannelEntry> {

    /**
     * Indexed property change fired when the entry of a channel was set or (re)loaded; the index
     * is the channel index, the new value the entry.
     */
    public static final String DB_CHANGED_EVENT = "dbChangedEvent";
    /**
     * Plain property change fired by setTslOffset with the old and new offset.
     */
    public static final String PROP_TSL_OFFSET = "tslOffset";

    /**
     * @return the name of the bus type, as shown to the user
     */
    public String getBusTypeString();

    /**
     * @return the entry of the channel, or null if none is set
     */
    public T getDBChannelEntry(int channelIndex);

    /**
     * Sets the entry for its channel, replacing any previous one.
     */
    public void setDBChannelEntry(T entry);

    /**
     * @return all entries, ordered by channel index
     */
    public Collection<T> getDBChannelList();

    /**
     * @return the indexes of the channels whose database has not failed to load
     */
    public Set<Integer> getExistingChannels();

    /**
     * @return true if at least one channel has a database that has not failed to load
     */
    public boolean isDBExisting();

    /**
     * Loads in the background; the outcome shows in the entry's state and a DB_CHANGED_EVENT, not
     * in a return value.
     */
    public void loadDatabaseAsync(T entry);

    /**
     * Starts one background load for each entry present at call time.
     */
    public void loadAllDatabaseAsync();

    /**
     * @return the channel number shown to the user for a channel index
     */
    public int getTSLChannelID(int channelIndex);

    /**
     * Added to the channel index to give the shown number when no mapping is set; with 1, index 0
     * shows as 1.
     */
    public int getTslOffset();

    public void setTslOffset(int tslOffset);

    /**
     * Sets whether the channel is mapped to another channel number, and to which (0-based).
     */
    public void setChannelMappingToChannelWithIndex(int channelIndex, boolean mappingActive, int mappingChannelID);

    /**
     * @return true if signals found at different positions are joined to one signal when a
     * database is read
     */
    public boolean isJoinDifferentPositionsToOneSignal();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
