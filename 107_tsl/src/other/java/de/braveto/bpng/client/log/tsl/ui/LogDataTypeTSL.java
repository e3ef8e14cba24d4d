/*
 * Builds the node tree shown for TSL configurations. getNodes gathers every TSLConfiguration from
 * the given lookup. If any exist, it wraps them in a single TSLNodeTree together with a list of
 * cascade range validators; otherwise it returns no nodes. The validator list gets one validator
 * per CascadingBusses value. Each validator receives one range per configuration that has channels
 * on that bus, sized by the channel counts the TSLChannelProvider reports.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.TSLChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Provides a Node Tree for TSLs
 */
public class LogDataTypeTSL extends LogDataType {
    /**
     * Set by getNodes before any helper runs. Both private methods read this field, so calling
     * them earlier would fail on a null lookup.
     */
    private Lookup confManagrLookup;

    private ConfigFileList<TSLConfiguration> getTSLConfigFiles() {
        // Wraps all TSLConfiguration instances currently in the lookup, building a fresh list on
        // every call.
        return new ConfigFileList<TSLConfiguration>(confManagrLookup.lookupAll(TSLConfiguration.class));
    }


    @Override
    public Node[] getNodes(final Lookup confManagrLookup) {
        // Must be stored first, because getTSLConfigFiles and the validator setup read the field
        // rather than the parameter.
        this.confManagrLookup = confManagrLookup;
        ConfigFileList<TSLConfiguration> tslConfigs = getTSLConfigFiles();
        ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);

        // With no configurations, neither a tree nor validators are built and a zero-length array
        // is returned.
        if(!tslConfigs.isEmpty()) {
            // Create cascade configuration validation
            TSLNodeTree nodeTree = TSLNodeTree.createInstance(tslConfigs, uiService, getInitialisedTSLCascadeBusRangeValidatorList(tslConfigs));
            final Node[] result = {nodeTree};

            return result;
        } else {
            return new Node[0];
        }
    }

    /**
     * Rebuilt on every getNodes call, so the ranges match the channel counts the provider reports
     * at that moment.
     */
    private TSLCascadeBusRangeValidatorList getInitialisedTSLCascadeBusRangeValidatorList(final ConfigFileList<TSLConfiguration> tslConfigs) {
        // Create Validator list with all Cascade busses
        final TSLCascadeBusRangeValidatorList validatorList = new TSLCascadeBusRangeValidatorList();

        // A validator is added for every bus value before any range is added, so each bus type
        // used below has had a validator added for it.
        for(CascadingBusses bus : CascadingBusses.values()) {
            validatorList.add(new TSLCascadeBusRangeValidator(bus));
        }

        final TSLChannelProvider provider = confManagrLookup.lookup(TSLChannelProvider.class);

        // Without a channel provider the validators exist but hold no ranges, so their validate
        // step adds no problems.
        if (provider == null) {
            return validatorList;
        }

        // Add Ranges for each TSL Configuration per bus type
        for(TSLConfiguration tslConfiguration: tslConfigs) {
            // A bus gets a range only when the package has channels on it, and the range size is
            // the channel count. For example, three CAN channels with CAN start 1 give this
            // configuration the range 1 to 3.
            List<? extends Channel> channeList = provider.getCANChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.CAN_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getLINChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.LIN_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getSerialChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.SERIAL_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getFpgaEChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.FPGAE_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getEthernetChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.ETHERNET_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getFlexRayChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.FLEXRAY_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getCameraChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.CAMERA_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getAnalogChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.ANALOG_BUS).addRange(tslConfiguration, channeList.size());

            channeList = provider.getDigitalInChannels(tslConfiguration.getPackageId());
            if(!channeList.isEmpty()) validatorList.getValidatorForChannelType(CascadingBusses.DIGITAL_IN_BUS).addRange(tslConfiguration, channeList.size());

            // A present CCP/XCP config counts as a fixed range of four channels
            if(provider.getCcpXcpModelConfig(tslConfiguration.getPackageId()) != null) validatorList.getValidatorForChannelType(CascadingBusses.CCPXCP_ECU).addRange(tslConfiguration, 4);
        }



        return validatorList;
    }
}
