/*
 * Keeps the analog channel list of one package, read and written as XML through JiBX, and sizes
 * and groups it from the FPGA configuration. setFPGAConfiguration totals the analog channels of
 * all FPGAs carrying this package ID and grows or trims the list to that count. It then rebuilds
 * the per-FPGA groups that getAIChannelGroupForChannel searches. setDefaults and setConfigVariant
 * must be called first: new channels take their state from the defaults, and their ground
 * connection type and config version from the variant.
 */
package de.braveto.bpng.client.log.fpga.analog.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class AnalogConfiguration extends AbstractFPGABusConfigRoot implements AIChannelProvider, IUnmarshallable, IMarshallable {

    private List<AnalogChannel> channelList = new ArrayList<>();
    private final Map<FPGA, AnalogChannelGroup> channelGroups = new HashMap<>();
    private AnalogConfigDefaults defaults;

    public List<AnalogChannel> getChannelList() {
        // Creates the list on demand if the field is null, so callers get a list they can add to.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    public void setChannelList(List<AnalogChannel> channelList) {
        // A null argument is ignored and the current list is kept.
        if (channelList != null) {
            this.channelList = channelList;
        }
    }

    @Override
    public List<? extends AIChannel> getAIChannels() {
        return this.channelList;
    }

    @Override
    public AICommon getAICommon() {
        return null;
    }

    @Override
    protected void setPackageIdToInternalClasses(int packageId) {
        for (AnalogChannel channel : channelList) {
            channel.setPackageId(packageId);
        }
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ANALOG;
    }

    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgas) {
        int channelCount = 0;
        // Example: two FPGAs with this package ID offering 4 and 8 analog channels give a count of
        // 12, so the list is grown or trimmed to 12 entries.
        for (FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId())) {
            channelCount += fpga.getChannelCountForBus(FPGABus.ANALOG);
        }
        adjustAIChannelsToCount(channelCount);

        // Grouping runs after resizing so that newly added channels are placed in groups and
        // removed ones are not.
        setFPGAConfigurationToChannels(fpgas);
    }

    private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGA> fpgas) {
        channelGroups.clear();
        for (AnalogChannel channel : channelList) {
            for (FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId())) {
                if (fpga.containsBus(FPGABus.ANALOG)) {
                    // A channel joins the group of each FPGA whose analog bus lists its ID, so a
                    // channel listed by two FPGAs lands in both groups.
                    if (fpga.getForBus(FPGABus.ANALOG).getChannels().contains(channel.getChannelID())) {
                        // Passes the defaults' sampling interval range to this FPGA's analog
                        // config, once per matching channel; defaults must be set beforehand.
                        fpga.getAnalog().setDefaultSamplingInterval(defaults.getSamplingIntervalRange());
                        if (!channelGroups.containsKey(fpga)) {
                            // Groups are keyed by FPGA, so they rely on FPGA's equals and
                            // hashCode. Groups from an earlier call are discarded and rebuilt
                            // from the current channels.
                            channelGroups.put(fpga, new AnalogChannelGroup(fpga, getConfigVariant()));
                        }
                        channelGroups.get(fpga).addChannel(channel);
                    }
                }
            }
        }
    }

    private void adjustAIChannelsToCount(int channelCount) {
        // Trimming removes from the end, and each new channel takes the current size as its ID.
        // With 5 channels, a count of 8 adds IDs 5, 6 and 7, and a count of 3 drops the last two.
        while (channelList.size() > channelCount) {
            // delete last channel
            channelList.remove(channelList.size() - 1);
        }
        while (channelList.size() < channelCount) {
            AnalogChannel channel = new AnalogChannel(channelList.size(), getPackageId(), defaults);
            channel.setGroundConnectionType(getConfigVariant().getProduct().getAnalogGroundConnectionType(channel.getChannelID()));
            channel.setConfigVersion(getConfigVariant().getConfigVersion());
            // create and add new channel
            channelList.add(channel);
        }
    }

    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
        // Calls super first so the variant is stored before the channels are updated with its
        // product's ground connection types and its config version.
        super.setConfigVariant(configVariant);
        // additionally set grounding type of the channels
        for (AnalogChannel channel : channelList) {
            channel.setGroundConnectionType(configVariant.getProduct().getAnalogGroundConnectionType(channel.getChannelID()));
            channel.setConfigVersion(configVariant.getConfigVersion());
        }
    }

    @Override
    public AIChannelGroup getAIChannelGroupForChannel(AIChannel channel) {
        // Linear search by equals over every group. It throws IndexOutOfBoundsException when no
        // group holds the channel, which is the case for any channel before setFPGAConfiguration
        // has built the groups.
        for (AnalogChannelGroup group : channelGroups.values()) {
            for (AIChannel ch : group.getChannelList()) {
                if (ch.equals(channel)) {
                    return group;
                }
            }
        }
        throw new IndexOutOfBoundsException("AIChannel to group mismatch");
    }

    public void setDefaults(AnalogConfigDefaults defaults) {
        this.defaults = defaults;
    }

    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(String schemaLocation) {
    }
    /**
     * Names the JiBX binding factory class whose bindings this class uses.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.analog.JiBX_binding_01Factory|";

    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        // Both unmarshal and marshal look up their handler by the same class name that
        // JiBX_getName and JiBX_className return.
        context.getUnmarshaller("de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration").unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration";
    }

    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller("de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration").marshal(this, context);
    }

}
