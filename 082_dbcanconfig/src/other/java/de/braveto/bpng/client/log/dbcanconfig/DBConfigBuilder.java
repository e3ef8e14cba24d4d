/*
 * Bundles one bus type's channel list with a database controller for that bus. Each static factory
 * stores the caller's list and package id, fixes the channel type and a history key string,
 * creates the matching bus controller, and registers one fresh entry per channel id in that
 * controller. The generic parameters tie the controller's entry type T to the channel type V, so
 * the getters hand back a typed list and controller. Each factory sets every field before
 * returning.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBController;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBController;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBController;

import java.util.List;

/**
 * Database Configuration Builder.
 *
 */
@SuppressWarnings("PMD")
public class DBConfigBuilder<T extends BusDBChannelEntry, V extends Channel> {


    /**
     * Holds the caller's list by reference, not a copy, so later changes to it show through
     * getChannelList but add no controller entries.
     */
    private List<V> channelList;
    /**
     * Filled with one entry per channel at creation time, so it starts out matching channelList.
     */
    private BusDBController<T> dbController;
    private ChannelType channelType;
    /**
     * A fixed string per bus, such as "CanDBHistory", readable only within this package through
     * getPathHistoryKey.
     */
    private String pathHistoryKey;
    private int packageId;


    /**
     * Creates a LIN DB Configuration.
     * 
     * @param linChannels
     *            List<LINChannel>
     * @param packageId
     *            packageId
     * @return DBConfigBuilder<LinDBChannelEntry, LINChannel> Object
     */
    public static DBConfigBuilder<LinDBChannelEntry, LINChannel> createForLIN(final List<LINChannel> linChannels, final int packageId) {
        DBConfigBuilder<LinDBChannelEntry, LINChannel> result = new DBConfigBuilder<LinDBChannelEntry, LINChannel>();
        result.packageId = packageId;
        result.channelList = linChannels;
        result.channelType = ChannelType.CH_LIN;
        // The raw cast lets the concrete controller be stored in the field typed
        // BusDBController<T>. It is unchecked, so the entries this controller takes must be of
        // type T.
        result.dbController = (BusDBController) new LinDBController();
        result.pathHistoryKey = "LinDBHistory";
        // Adds one entry per channel, keyed by its channel id; an empty list leaves the controller
        // without entries, and a null list throws NullPointerException here.
        for (LINChannel channel : linChannels) {
            LinDBChannelEntry testLdf = new LinDBChannelEntry(channel.getChannelID());
            result.dbController.setDBChannelEntry(testLdf);
        }

        return result;
    }

    /**
     * Creates a FlexRay DB Configuration.
     * 
     * @param flexRayChannels
     *            List<FlexRayChannel>
     * @param packageId
     *            packageId
     * @param configVersion
     *            TMVersionNumber
     * @return DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel>
     */
    public static DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel> createForFlexRay(final List<FlexRayChannel> flexRayChannels,
            final int packageId, final TMVersionNumber configVersion) {
        DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel> result = new DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel>();
        result.packageId = packageId;
        result.channelList = flexRayChannels;
        result.channelType = ChannelType.CH_FLEXRAY;
        // The flag passed to the controller is true when configVersion is at or above
        // CLIENT_CONFIG_VERSION_9_0_0, so a 9.0.0 config gives true and an 8.x config gives false.
        // A null configVersion throws NullPointerException.
        result.dbController = (BusDBController) new FlexRayDBController(configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0));
        for (FlexRayChannel channel : flexRayChannels) {
            result.dbController.setDBChannelEntry(new FlexRayDBChannelEntry(channel.getChannelID()));
        }

        // Set after the loop, unlike the LIN factory; the order is harmless because registering
        // entries never reads this key.
        result.pathHistoryKey = "FlexRayDBHistory";
        return result;
    }

    /**
     * Creates a CAN DB Configuration.
     * 
     * @param canChannels
     *            List<CANChannel>
     * @param packageId
     *            packageId
     * @param configVersion
     *            TMVersionNumber
     * @return DBConfigBuilder<CanDBChannelEntry, CANChannel>
     */
    public static DBConfigBuilder<CanDBChannelEntry, CANChannel> createForCAN(final List<CANChannel> canChannels, final int packageId,
            final TMVersionNumber configVersion) {
        DBConfigBuilder<CanDBChannelEntry, CANChannel> result = new DBConfigBuilder<CanDBChannelEntry, CANChannel>();
        result.packageId = packageId;
        result.channelList = canChannels;
        result.channelType = ChannelType.CH_CAN;
        // Uses the same version rule as FlexRay: the flag is true only when configVersion is 9.0.0
        // or higher.
        result.dbController = (BusDBController) new CanDBController(configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0));
        for (CANChannel channel : canChannels) {
            result.dbController.setDBChannelEntry(new CanDBChannelEntry(channel.getChannelID()));
        }

        result.pathHistoryKey = "CanDBHistory";
        return result;
    }

    /**
     * Builds the Ethernet spy configuration. Unlike the CAN and FlexRay factories, it takes no
     * config version, and its controller is created without arguments.
     */
    public static DBConfigBuilder<EthernetDBChannelEntry, EthernetSpyChannel> createForEthernetSpy(final List<EthernetSpyChannel> ethernetSpyChannels,
            final int packageId) {
        DBConfigBuilder<EthernetDBChannelEntry, EthernetSpyChannel> result = new DBConfigBuilder<EthernetDBChannelEntry, EthernetSpyChannel>();
        result.packageId = packageId;
        result.channelList = ethernetSpyChannels;
        result.channelType = ChannelType.CH_ETH_SPY;
        result.dbController = (BusDBController) new EthernetDBController();
        for (EthernetSpyChannel ethChannel : ethernetSpyChannels) {
            result.dbController.setDBChannelEntry(new EthernetDBChannelEntry(ethChannel.getChannelID()));
        }

        result.pathHistoryKey = "EthernetDBHistory";
        return result;
    }

    /**
     * Package-private, like getPathHistoryKey, so only classes in this package can read the
     * package id.
     */
    int getPackageId() {
        return packageId;
    }

    String getPathHistoryKey() {
        return pathHistoryKey;
    }

    /**
     * Returns the stored list itself, so callers that change it also change what this builder
     * holds.
     */
    public List<V> getChannelList() {
        return channelList;
    }

    /**
     * Returns the live controller, so entries added through it persist across calls.
     */
    public BusDBController<T> getDbController() {
        return dbController;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

}
