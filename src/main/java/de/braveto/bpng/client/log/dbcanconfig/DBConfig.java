package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of {@link BusDBConfig}.
 *
 * @param  <T>  Channel entry interface implementation (e.g. {@link CANChannelEntry}).
 * @param  <V>  {@link Channel} interface implementation (e.g. {@link CANChannel})
 */
public class DBConfig<T extends BusDBChannelEntry, V extends Channel> implements BusDBConfig<T, V>, PropertyChangeListener {

    /**
     * List of bus channels (e.g. {@link CANChannel}) to read from.
     */
    private final List<V> channelList;
    /**
     * Type of the underlying bus channels (CAN, LIN)
     */
    private final ChannelType channelType;
    /**
     * Controller that manages one database per channel (e.g. {@link CANChannelEntry}).
     */
    private final BusDBController<T> dbController;
    private final String pathHistoryKey;
    private int packageId = 0;
    private final PropertyChangeSupport pcs;
    private int tslOffset;

    public DBConfig(DBConfigBuilder<T, V> builder) {
        pcs = new PropertyChangeSupport(this);
        // Starts at 1. It is only pushed to the controller by setTslOffset or getDBController.
        tslOffset = 1;
        dbController = builder.getDbController();
        channelList = builder.getChannelList();

        // Listening to every channel keeps the controller's channel mapping in step with mapping
        // changes made later.
        for (Channel channel : channelList) {
            channel.addPropertyChangeListener(this);
        }

        channelType = builder.getChannelType();
        packageId = builder.getPackageId();
        pathHistoryKey = builder.getPathHistoryKey();
    }

    /**
     * Example: package 3 gives node index 103.
     */
    @Override
    public int getNodeIndex() {
        // Offset places the database behind the other elements of the same package
        return getPackageId() + 100;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        tslOffset = offset;

        // The event is fired before the controller is updated, so listeners that read the
        // controller during the event see the old offset.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);

        dbController.setTslOffset(tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is final and set first in the constructor, so this check never fails once
        // construction has finished.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public T getDBChannelEntry(int channelIndex) {
        return dbController.getDBChannelEntry(channelIndex);
    }

    @Override
    public Collection<T> getDBChannelList() {
        return dbController.getDBChannelList();
    }

    @Override
    public BusDBController<T> getDBController() {
        // Offset and mappings are pushed again on every call, so a caller always gets the
        // controller in step with this configuration.
        dbController.setTslOffset(tslOffset);

        for (Channel channel : channelList) {
            setMappingToDBController(channel);
        }

        return dbController;
    }

    private void setMappingToDBController(Channel channel) {
        dbController.setChannelMappingToChannelWithIndex(channel.getChannelID(),
                                                         channel.isMappingActive(),
                                                         channel.getMappingChannelID());
    }

    @Override
    public List<V> getChannelList() {
        return channelList;
    }

    @Override
    public String getBusTypeString() {
        return channelType.toString();
    }

    @Override
    public String getPathHistoryKey() {
        return pathHistoryKey;
    }

    // TODO Not implemented
    @Override
    public int getMappingChannelID() {
        return -1;
    }

    // TODO Not implemented
    @Override
    public void setMappingChannelID(int id) {
    }

    // TODO Not implemented
    @Override
    public boolean isMappingActive() {
        return false;
    }

    // TODO Not implemented
    @Override
    public void setMappingActive(boolean active, boolean firePC) {
    }

    @Override
    public String getMappingString() {
        return "";
    }

    /**
     * Listens for mapping property changes in {@link #channelList} and updates the mapping of the changed channel in
     * the controller that holds the channel databases {@link #dbController}.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only mapping properties touch the controller; a name or offset change on a channel is
        // ignored here.
        if (evt.getPropertyName().equals("mappingActive")
            || evt.getPropertyName().equals("mappingChannelID")) {
            setMappingToDBController((Channel) evt.getSource());
        }
    }
}
