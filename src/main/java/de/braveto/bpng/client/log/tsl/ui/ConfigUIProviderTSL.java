/*
 * Supplies the TSL part of the configuration tree and the cascade validators behind it. getNodes
 * reads the TSL and device configurations, the UI service and the channel provider from the
 * lookup. When at least one TSL configuration exists, it wraps them with a freshly built validator
 * list into a single TSLNodeTree. The static builder is shared with AutoCascadingService, so the
 * tree and the automatic cascade start from the same ranges: one validator per CascadingBusses
 * value, each holding one range per TSL configuration that has channels of that type.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.List;

import org.openide.nodes.Node;

public class ConfigUIProviderTSL extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends TSLConfiguration> tslConfigs = config.getConfigFiles(TSLConfiguration.class);
        ConfigFileList<? extends DeviceConfig> deviceConfigs = config.getConfigFiles(DeviceConfig.class);
        // The UI service and channel provider come from casting lookup results; the builder below
        // looks the channel provider up again from the same config.
        ConfigurationUIService uiService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);

        //we only add this node if the config lookup actually has the corresponding files
        if (!tslConfigs.isEmpty()) {
            TSLNodeTree tslNodeTree = TSLNodeTree.createInstance(tslConfigs, deviceConfigs, uiService, getInitialisedTSLCascadeBusRangeValidatorList(config, tslConfigs), (ChannelProvider) config.lookup(ChannelProvider.class));
            return new Node[]{tslNodeTree};
        }
        // Without TSL configurations no node is contributed, and an empty array is returned rather
        // than null.
        return new Node[]{};
    }
    
    /**
     * Builds a new list on every call, so no ranges carry over between calls. The ranges refer to
     * the given TSLConfiguration objects themselves, so cascading through this list writes start
     * values into those objects.
     */
    public static TSLCascadeBusRangeValidatorList getInitialisedTSLCascadeBusRangeValidatorList(ConfigLookup config, ConfigFileList<? extends TSLConfiguration> tslConfigs) {
        //set up cascade busses according to selected TSLs
        TSLCascadeBusRangeValidatorList validatorList = new TSLCascadeBusRangeValidatorList();
        //add the validators for cascading busses
        for(CascadingBusses type : CascadingBusses.values()){
            validatorList.add(new TSLCascadeBusRangeValidator(type));
        }

        ChannelProvider channelProvider = (ChannelProvider) config.lookup(ChannelProvider.class);
        // Without a channel provider the validators keep no ranges, so validate reports no
        // problems and automatic cascading assigns no starts.
        if (channelProvider == null) {
            return validatorList;
        }

        // For each TSL configuration and bus type, a range is added only when the provider reports
        // at least one channel, with the channel count as its length. For example, a package with
        // 2 CAN channels and 1 LIN channel gives a CAN range of 2, a LIN range of 1 and no other
        // ranges. Skipping empty lists leaves that type's start untouched by auto cascading.
        for (TSLConfiguration tslConf : tslConfigs) {
            List<? extends Channel> channeList = channelProvider.getCANChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.CAN_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getLINChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.LIN_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getSerialChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.SERIAL_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getFpgaEChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.FPGAE_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getEthernetChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.ETHERNET_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getFlexRayChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.FLEXRAY_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getCameraChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.CAMERA_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getAnalogChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.ANALOG_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getDigitalInChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.DIGITAL_IN_BUS).addRange(tslConf, channeList.size());
            }
            channeList = channelProvider.getDigitalOutChannels(tslConf.getPackageId());
            if (!channeList.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.DIGITAL_OUT_BUS).addRange(tslConf, channeList.size());
            }
            // CCP/XCP has no channel list here: any non-null model config reserves a fixed block
            // of 4.
            if (channelProvider.getCcpXcpModelConfig(tslConf.getPackageId()) != null) {
                validatorList.getValidatorForChannelType(CascadingBusses.CCPXCP_ECU).addRange(tslConf, 4);
            }
            // Ethernet spy channels are counted for the MII validator.
            List<EthernetSpyChannel> ethernetSpyChannels = channelProvider.getEthernetSpyChannels(tslConf.getPackageId());
            if (!ethernetSpyChannels.isEmpty()) {
                validatorList.getValidatorForChannelType(CascadingBusses.MII_BUS).addRange(tslConf, ethernetSpyChannels.size());
            }
        }
        return validatorList;
    }
}
