package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A convenient wrapper around a list of {@link CANChannel}s.
 */
public class CANChannelContainer implements Iterable<CANChannel> {

    /**
     * The list index is the channel id, so insertion order defines the ids.
     */
    private final ArrayList<CANChannel> canChannels = new ArrayList<>();

    /**
     * Finds a CAN channel by its id.
     *
     * @param canChannelID CAN channel id to find
     * @return the {@link CANChannel} by id or <code>null</code>, if the id is not below the
     *      number of channels in this container
     */
    public CANChannel findCANChannelByID(int canChannelID) {
        // Negative ids are not caught here and make get throw IndexOutOfBoundsException.
        if (canChannelID >= canChannels.size()) {
            return null;
        }

        return canChannels.get(canChannelID);
    }

    @Override
    public Iterator<CANChannel> iterator() {
        return canChannels.iterator();
    }

    /**
     * Add a list of CAN channels. Channels will be appended to the end of the list and
     * will be found by {@link #findCANChannelByID}.
     * @param canPropertiesList Properties of CAN to be added
     */
    public void addCANChannels(List<CANChannel> canPropertiesList) {
        // Appends in list order; ids continue from the current size, so adding twice duplicates
        // channels under new ids.
        canChannels.addAll(canPropertiesList);
    }

    /**
     * Add a CAN channel. The channel will be appended to the end of the list and
     * will be found by {@link #findCANChannelByID}.
     * @param channel CAN to be added
     */
    public void addCANChannel(CANChannel channel) {
        canChannels.add(channel);
    }

    /**
     * Get an array of CAN channels. The order of CAN channels in the returned array is
     * the order of addition.
     * @return array containing all CAN channels in the container in order of addition
     */
    public CANChannel[] getChannels() {
        // Returns a new array, so changing it leaves the container unchanged.
        return canChannels.toArray(new CANChannel[canChannels.size()]);
    }

}
