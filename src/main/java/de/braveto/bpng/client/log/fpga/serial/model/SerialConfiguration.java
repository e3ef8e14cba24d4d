/*
 * Root model of the serial bus configuration, persisted through JiBX hooks that delegate to
 * generated marshallers. It owns the channel list and rebuilds it from the FPGA configuration.
 * setFPGAConfiguration totals the serial channel count of the FPGAs sharing this package ID, trims
 * or extends the list to that count, then copies each channel's capabilities from the FPGA that
 * lists its ID and regroups channels by keep-awake group. setDefaults must be called before a call
 * that has to create channels, because new channels read every default in their constructor.
 * Groups exist only after setFPGAConfiguration has run, which getSerialChannelGroupForChannel
 * depends on.
 */
package de.braveto.bpng.client.log.fpga.serial.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Serial configuration File Type, default Schema Location
 * 
 */
public class SerialConfiguration extends AbstractFPGABusConfigRoot
        implements SerialChannelProvider, IUnmarshallable, IMarshallable {
    /**
     * Not final: setChannelList or unmarshalling may replace it, and getChannelList recreates it
     * if it is null.
     */
    private List<SerialChannel> channelList;
    /**
     * Keyed by keep-awake group; channels with no keep-awake group share the null key, which
     * HashMap allows.
     */
    private final Map<FPGAWakeGroup, SerialChannelGroup> channelGroups;
    private BusSpec busSpec;
    private SerialConfigDefaults defaults;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.serial.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.serial.JiBX_binding_02Factory|";

    public SerialConfiguration() {
        super();
        channelList = new ArrayList<SerialChannel>();
        channelGroups = new HashMap<FPGAWakeGroup, SerialChannelGroup>();
    }

    public List<SerialChannel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<SerialChannel>();
        }
        return channelList;
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setChannelList(List<SerialChannel> l) {
        if (l != null) {
            channelList = l;
        }
    }

    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgas) {
        int channelCount = 0;
        // For example, two FPGAs with this package ID offering 4 and 2 serial channels give a
        // count of 6.
        for (FPGA fpga : fpgas.getConfigListWithPackageId(this.getPackageId())) {
            channelCount += fpga.getChannelCountForBus(FPGABus.SERIAL);
        }
        adjustSerialChannelsToCount(channelCount);
        // Trimming happens before grouping, so groups never refer to channels that were removed.
        setFPGAConfigurationToChannels(fpgas);
    }

    private void adjustSerialChannelsToCount(int channelCount) {
        // Removes from the end, for example going from 8 channels to 6 drops those at indices 7
        // and 6.
        while (channelList.size() > channelCount) {
            channelList.remove(channelList.size() - 1);
        }
        while (channelList.size() < channelCount) {
            // The new channel's ID is the list size before adding, so extending from 6 to 8
            // creates IDs 6 and 7.
            channelList.add(new SerialChannel(channelList.size(), this.getPackageId(), defaults));
        }
    }

    /**
     * Groups from an earlier call are discarded and rebuilt from the current channels.
     */
    private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGA> fpgas) {
        channelGroups.clear();
        for (SerialChannel channel : channelList) {
            // When several FPGAs list the same channel ID, each match runs the block, so the last
            // FPGA's settings win and the channel is added to a group once per match.
            for (FPGA fpga : fpgas.getConfigListWithPackageId(this.getPackageId())) {
                if (fpga.containsBus(FPGABus.SERIAL)) {
                    if (fpga.getForBus(FPGABus.SERIAL).getChannels().contains(channel.getChannelID())) {
                        FPGAWakeGroup wakeUpGroup =
                                fpga.getSerial().getFPGAWakeGroupList()
                                        .getWakeGroupForChannelId(channel.getChannelID());
                        if (wakeUpGroup != null) {
                            // These flags are only ever raised here, so a channel keeps true from
                            // an earlier call even if no group covers it now.
                            channel.setWakeable(true);
                        }
                        FPGAWakeGroup keepAwakeGroup =
                                fpga.getSerial().getFPGAKeepAwakeGroupList()
                                        .getWakeGroupForChannelId(channel.getChannelID());
                        if (keepAwakeGroup != null) {
                            channel.setKeepAwakeable(true);
                        }
                        channel.setConfigVariant(this.getConfigVariant());
                        // No-message-lost support is true only when this FPGA lists the channel ID
                        // among its no-message-lost channels.
                        channel.setNoMessageLostModeSupported(fpga.getSerial().getNoMessageLostChannels()
                                .contains(channel.getChannelID()));
                        channel.setBaudrateList(fpga.getSerial().getBaudRates());
                        channel.setDatabitsList(Arrays.asList(SerialDataBits.values()));
                        channel.setStopbitsList(Arrays.asList(SerialStopBits.values()));
                        channel.setParityList(Arrays.asList(SerialParity.values()));
                        channel.setProtocolList(Arrays.asList(SerialProtocolType.values()));
                        channel.setTTLCompatible(fpga.getSerial().isTTLCompatible());
                        // A null keepAwakeGroup is a valid key, so all channels without a
                        // keep-awake group end up in one shared group.
                        if (!channelGroups.containsKey(keepAwakeGroup)) {
                            channelGroups.put(keepAwakeGroup, new SerialChannelGroup());
                        }
                        channelGroups.get(keepAwakeGroup).addChannel(channel);
                    }
                }
            }
        }
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_SERIAL;
    }

    @Override
    protected void setPackageIdToInternalClasses(int packageId) {
        // Passes a new package ID to each channel in the current list.
        for (SerialChannel channel : channelList) {
            channel.setPackageId(packageId);
        }
    }

    @Override
    public SerialCommon getSerialCommon() {
        // TODO: no common item defined for serial?
        return null;
    }

    @Override
    public List<? extends de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel> getSerialChannels() {
        return channelList;
    }

    @Override
    public SerialChannelGroup getSerialChannelGroupForChannel(
            de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel channel) {
        // Linear search over all groups using equals; the first group holding the channel is
        // returned.
        for (SerialChannelGroup group : channelGroups.values()) {
            for (SerialChannel ch : group.getChannelList()) {
                if (ch.equals(channel)) {
                    return group;
                }
            }
        }
        // Reached when no group holds the channel, for example before setFPGAConfiguration has run
        // or when no FPGA lists the channel's ID.
        throw new IndexOutOfBoundsException("SerialChannel to group mismatch");
    }

    @Override
    public BusSpec getBusSpec() {
        return busSpec;
    }

    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    public void setDefaults(SerialConfigDefaults defaults) {
        this.defaults = defaults;
    }

    public String getSchemaLocation() {
        // Always the default location, whatever was passed to setSchemaLocation.
        return getDefaultSchemaLocation();
    }

    /**
     * The argument is discarded; the accessor exists so the schema location property has a setter.
     */
    public void setSchemaLocation(String schemaLocation) {
    }

    // JiBX binding hooks: delegate to the generated (un)marshaller registered for this class
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        // The lookup name must match the string returned by JiBX_getName and JiBX_className.
        context.getUnmarshaller("de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration")
                .unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration";
    }

    public void marshal(IMarshallingContext context) throws JiBXException {
        // Uses the same class-name key as unmarshal, so marshalling and unmarshalling go through
        // one binding.
        context.getMarshaller("de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration")
                .marshal(this, context);
    }
}
