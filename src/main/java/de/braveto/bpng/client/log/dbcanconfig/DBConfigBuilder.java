/*
 * Bundles one bus type's channel list with a DB controller that receives one channel entry per
 * channel, plus the bus channel type, a package id and a history key string. Each of the four
 * static factories (LIN, FlexRay, CAN, Ethernet spy) sets every field and then fills the
 * controller, so callers get a complete instance in one call. The getters only return what the
 * factory stored, and the package id and history key getters are package-private.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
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
 * helper class
 */

public class DBConfigBuilder<T extends BusDBChannelEntry, V extends Channel> {

    /**
     * Starts empty and gets one entry per channel in the factory, each built from that channel's
     * ID and the shared version number.
     */
    private BusDBController<T> dbController;
    private ChannelType channelType;
    /**
     * Holds the caller's list reference as passed, so later changes to that list show up through
     * getChannelList.
     */
    private List<V> channelList;
    private int packageId;
    /**
     * A fixed key per bus type, for example "CanDBHistory" for CAN, readable only within this
     * package.
     */
    private String pathHistoryKey;

    /**
     * For two LIN channels with IDs 1 and 2, the controller gets two LinDBChannelEntry objects,
     * built from (1, version) and (2, version), in list order.
     */
    public static DBConfigBuilder<LinDBChannelEntry, LINChannel> createForLIN(List<LINChannel> channels, int packageId,
                                                                              TMVersionNumber tmVersionNumber) {
        DBConfigBuilder<LinDBChannelEntry, LINChannel> builder = new DBConfigBuilder<>();
        builder.packageId = packageId;
        builder.channelList = channels;
        builder.channelType = ChannelType.CH_LIN;
        // The raw BusDBController cast lets the bus-specific controller be assigned to the field
        // typed BusDBController<T>.
        builder.dbController = (BusDBController) new LinDBController();
        builder.pathHistoryKey = "LinDBHistory";
        // An empty channel list leaves the controller with no entries, while the other fields are
        // still set.
        for (LINChannel lin : channels) {
            LinDBChannelEntry testLdf = new LinDBChannelEntry(lin.getChannelID(), tmVersionNumber);
            builder.dbController.setDBChannelEntry(testLdf);
        }
        return builder;
    }

    /**
     * Builds the FlexRay instance the same way as LIN; the history key is set after the loop,
     * which does not read it.
     */
    public static DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel> createForFlexRay(List<FlexRayChannel> channels,
                                                                                          int packageId, TMVersionNumber tmVersionNumber) {
        DBConfigBuilder<FlexRayDBChannelEntry, FlexRayChannel> builder = new DBConfigBuilder<>();
        builder.packageId = packageId;
        builder.channelList = channels;
        builder.channelType = ChannelType.CH_FLEXRAY;
        builder.dbController = (BusDBController) new FlexRayDBController();
        for (FlexRayChannel flexRayChannel : channels) {
            builder.dbController.setDBChannelEntry(new FlexRayDBChannelEntry(flexRayChannel.getChannelID(), tmVersionNumber));
        }
        builder.pathHistoryKey = "FlexRayDBHistory";
        return builder;
    }

    /**
     * Builds the CAN instance, with one CanDBChannelEntry per CAN channel ID.
     */
    public static DBConfigBuilder<CanDBChannelEntry, CANChannel> createForCAN(List<CANChannel> channels,
                                                                              int packageId, TMVersionNumber tmVersionNumber) {
        DBConfigBuilder<CanDBChannelEntry, CANChannel> builder = new DBConfigBuilder<>();
        builder.packageId = packageId;
        builder.channelList = channels;
        builder.channelType = ChannelType.CH_CAN;
        builder.dbController = (BusDBController) new CanDBController();
        for (CANChannel canChannel : channels) {
            builder.dbController.setDBChannelEntry(new CanDBChannelEntry(canChannel.getChannelID(), tmVersionNumber));
        }
        builder.pathHistoryKey = "CanDBHistory";
        return builder;
    }

    /**
     * Builds the Ethernet spy instance with the CH_ETH_SPY type and one EthernetDBChannelEntry per
     * channel.
     */
    public static DBConfigBuilder<EthernetDBChannelEntry, EthernetSpyChannel> createForEthernetSpy(
            List<EthernetSpyChannel> channels, int packageId, TMVersionNumber tmVersionNumber) {
        DBConfigBuilder<EthernetDBChannelEntry, EthernetSpyChannel> builder = new DBConfigBuilder<>();
        builder.packageId = packageId;
        builder.channelList = channels;
        builder.channelType = ChannelType.CH_ETH_SPY;
        builder.dbController = (BusDBController) new EthernetDBController();
        for (EthernetSpyChannel ethernetChannel : channels) {
            builder.dbController.setDBChannelEntry(new EthernetDBChannelEntry(ethernetChannel.getChannelID(), tmVersionNumber));
        }
        builder.pathHistoryKey = "EthernetDBHistory";
        return builder;
    }

    public List<V> getChannelList() {
        return channelList;
    }

    /**
     * Returns the controller that already holds the entries created by the factory.
     */
    public BusDBController<T> getDbController() {
        return dbController;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    /**
     * Returns the package id exactly as it was passed to the factory.
     */
    int getPackageId() {
        return packageId;
    }

    String getPathHistoryKey() {
        return pathHistoryKey;
    }

}
