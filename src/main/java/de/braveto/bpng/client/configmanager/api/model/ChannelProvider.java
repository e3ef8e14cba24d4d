package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

/**
 * The ChannelProvider offers access to all bus channels of configured devices.
 *
 */
public class ChannelProvider implements PropertyChangeListener {

    /**
     * Lookup retrieved by configManager api
     */
    private final Lookup confManagerLookup;

    /**
     * Constructor
     *
     * @param confManagerLookup Lookup retrived by cfgManagerAPI
     */
    public ChannelProvider(Lookup confManagerLookup) {
        this.confManagerLookup = confManagerLookup;

        // hook into all devices and add a property change listener
        // the channels may require adjustment, if the TSL is changed
        for (TSLDeviceTypeProperty p : getTSLConfigFiles()) {
            p.addPropertyChangeListener(this);
        }
    }
    
    
    /**
     * Get lookup.
     *
     * @return the config manager lookup
     */
    public Lookup getLookup() {
        return confManagerLookup;
    }
    
    /**
     * This recomputes TSL offsets for every bus from the current lookup content. The order
     * matters: Ethernet spy channels are set by both the FpgaE pass and the later MII pass, and
     * the last pass wins.
     */
    public void doCascading() {
        ConfigFileList<TSLDeviceTypeProperty> tslConfigurations = getTSLConfigFiles();
        doCANCascading(tslConfigurations);
        doDBCCascading(tslConfigurations, BusID.CAN); // DBC for CAN
        doDBCCascading(tslConfigurations, BusID.FLEX_RAY); // DBC for FlexRay
        doDBCCascading(tslConfigurations, BusID.LIN); // DBC for LIN
        doDBCCascading(tslConfigurations, BusID.MII); // DBC for Ethernet
        doLINCascading(tslConfigurations);
        doSerialCascading(tslConfigurations);
        doEthernetCascading(tslConfigurations);
        doCameraCascading(tslConfigurations);
        doFlexRayCascading(tslConfigurations);
        doDigitalInCascading(tslConfigurations);
        doAnalogCascading(tslConfigurations);
        doFpgaECascading(tslConfigurations);
        doCCPXCPCascading(tslConfigurations);
        // This takes no TSL list, because digital-out offsets come only from channel counts.
        doDigitalOutCascading(); // Digital Out has always the same offset
        doMiiCascading(tslConfigurations);
    }

    /**
     * Handle property changes for TSL configurations.
     *
     * @param evt Event
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The TSL list is looked up again on each event, so devices added after construction are
        // still found here. They do not get this listener, though, because it is only attached in
        // the constructor.
        ConfigFileList<TSLDeviceTypeProperty> tslFiles = getTSLConfigFiles();
        // Only the start property of the changed bus is re-cascaded, so one edit does not reset
        // every bus. Unknown property names are ignored, so digital out is never redone here.
        switch (evt.getPropertyName()) {
            case "analogChannelStart":
                doAnalogCascading(tslFiles);
                break;
            case "cameraChannelStart":
                doCameraCascading(tslFiles);
                break;
            case "canChannelStart":
                // For CAN, FlexRay, LIN and MII, DBC files are updated before the channels, the
                // same order doCascading uses.
                doDBCCascading(tslFiles, BusID.CAN); // DBC for CAN
                doCANCascading(tslFiles);
                break;
            case "digitalInChannelStart":
                doDigitalInCascading(tslFiles);
                break;
            case "ethernetChannelStart":
                doEthernetCascading(tslFiles);
                break;
            case "flexRayChannelStart":
                doDBCCascading(tslFiles, BusID.FLEX_RAY); // DBC for FlexRay
                doFlexRayCascading(tslFiles);
                break;
            case "fpgaEChannelStart":
                doDBCCascading(tslFiles, BusID.MII); // DBC for Ethernet
                // The FpgaE pass also sets Ethernet spy channels to the FpgaE start, so the MII
                // pass is rerun afterwards to restore their MII offset, as in doCascading.
                doFpgaECascading(tslFiles);
                doMiiCascading(tslFiles);
                break;
            case "linChannelStart":
                doDBCCascading(tslFiles, BusID.LIN); // DBC for LIN
                doLINCascading(tslFiles);
                break;
            case "serialChannelStart":
                doSerialCascading(tslFiles);
                break;
            case "ccpXcpChannelStart":
                doCCPXCPCascading(tslFiles);
                break;
            case "miiChannelStart":
                // This repeats the DBC MII update that "fpgaEChannelStart" also runs. The DBC
                // offset still comes from the FpgaE start, so a change to the MII start alone does
                // not change it.
                doDBCCascading(tslFiles, BusID.MII); // DBC for Ethernet
                // The MII pass only resets Ethernet spy channels; the FpgaE pass is not rerun
                // here.
                doMiiCascading(tslFiles);
                break;
            default:
                break;
        }
    }

    /**
     * Get all configured TSL devices.
     *
     * @return List of TSLDeviceTypeProperty instances
     */
    public final ConfigFileList<TSLDeviceTypeProperty> getTSLConfigFiles() {
        // This builds a new list from the lookup on every call, so the result reflects the current
        // content and is not cached.
        return new ConfigFileList<>(confManagerLookup.lookupAll(TSLDeviceTypeProperty.class));
    }

    /**
     * Get all CAN Channels for package.
     *
     * @param packageId package ID
     * @return List CAN Channel configurations
     */
    public List<CANChannel> getCANChannels(int packageId) {
        List<CANChannel> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            for (CANChannel channel : channelProvider.getCANChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all CAN Channels for all devices.
     *
     * @return List of CAN settings
     */
    public List<NodeItem> getAllCANChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            result.addAll(channelProvider.getCANChannels());
            // Common CAN entries are added alongside the channels, so they also receive the CAN
            // offset during cascading.
            result.addAll(channelProvider.getCANCommonList());
        }
        return result;
    }

    /**
     * Get all CAN Channels for all devices.
     *
     * @return List Bus channels
     */
    public List<Channel> getAllCANBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            result.addAll(channelProvider.getCANChannels());
        }
        return result;
    }

    /**
     * Get all LIN Channels for package.
     *
     * @param packageId package ID
     * @return List LIN Channel configurations
     */
    public List<LINChannel> getLINChannels(int packageId) {
        List<LINChannel> result = new ArrayList<>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            for (LINChannel channel : channelProvider.getLINChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all LIN Channels for all devices.
     *
     * @return List of LIN settings
     */
    public List<NodeItem> getAllLINChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            result.addAll(channelProvider.getLINChannels());
            // The common entry is optional; a missing one is skipped, not added as null.
            if (channelProvider.getLINCommon() != null) {
                result.add(channelProvider.getLINCommon());
            }
        }
        return result;
    }

    /**
     * Get all LIN Channels for all devices.
     *
     * @return List Bus channels
     */
    public List<Channel> getAllLINBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            result.addAll(channelProvider.getLINChannels());
        }
        return result;
    }

    /**
     * Get all Serial Channels for package.
     *
     * @param packageId package ID
     * @return List Serial Channel configurations
     */
    public List<SerialChannel> getSerialChannels(int packageId) {
        List<SerialChannel> result = new ArrayList<>();
        for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
            for (SerialChannel channel : channelProvider.getSerialChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Serial Channels for all devices.
     *
     * @return List of Serial settings
     */
    public List<NodeItem> getAllSerialChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
            result.addAll(channelProvider.getSerialChannels());
            if (channelProvider.getSerialCommon() != null) {
                result.add(channelProvider.getSerialCommon());
            }
        }
        return result;
    }

    /**
     * Get all Serial Channels for all devices.
     *
     * @return List Serial channels
     */
    public List<Channel> getAllSerialBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
            result.addAll(channelProvider.getSerialChannels());
        }
        return result;
    }

    /**
     * Get all Ethernet Channels for package.
     *
     * @param packageId package ID
     * @return List<EthernetChannels> Ethernet Channel configurations
     */
    public List<EthernetChannel> getEthernetChannels(int packageId) {
        List<EthernetChannel> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            for (EthernetChannel channel : channelProvider.getEthernetChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Ethernet Channels for all devices.
     *
     * @return List of Ethernet settings
     */
    public List<NodeItem> getAllEthernetChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetChannels());
            if (channelProvider.getCommonProperties() != null) {
                result.add(channelProvider.getCommonProperties());
            }
        }
        return result;
    }

    /**
     * Get all Ethernet Channels for all devices.
     *
     * @return List Ethernet channels
     */
    public List<Channel> getAllEthernetBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetChannels());
        }
        return result;
    }

    /**
     * Get all Camera Channels for package.
     *
     * @param packageId package ID
     * @return List of Camera Channels for package
     */
    public List<CameraChannel> getCameraChannels(int packageId) {
        List<CameraChannel> result = new ArrayList<>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            for (CameraChannel channel : channelProvider.getCameraChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Camera Channels.
     *
     * @return List Camera settings
     */
    public List<NodeItem> getAllCameraChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            result.addAll(channelProvider.getCameraChannels());
            // The camera general entry is optional; a null one is skipped.
            if (channelProvider.getCameraGeneral() != null) {
                result.add(channelProvider.getCameraGeneral());
            }
        }
        return result;
    }

    /**
     * Get all Camera Channels.
     *
     * @return List bus channels
     */
    public List<Channel> getAllCameraBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            result.addAll(channelProvider.getCameraChannels());
        }
        return result;
    }

    /**
     * Get all Digital Out Channels for package.
     *
     * @param packageId package ID
     * @return List Digital Out Channel configurations
     */
    public List<DigitalOutChannel> getDigitalOutChannels(int packageId) {
        List<DigitalOutChannel> result = new ArrayList<>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            for (DigitalOutChannel channel : channelProvider.getDigitalOutChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Digital Out Channels for all devices.
     *
     * @return List of Digital Out settings
     */
    public List<NodeItem> getAllDigitalOutChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            result.addAll(channelProvider.getDigitalOutChannels());
        }
        return result;
    }

    /**
     * Get all FpgaE Channels for package.
     *
     * @param packageId package ID
     * @return List of FpgaE channels for package
     */
    public List<EthSocketChannel> getFpgaEChannels(int packageId) {
        List<EthSocketChannel> result = new ArrayList<>();
        for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
            for (EthSocketChannel channel : channelProvider.getEthernetSocketList()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Fpgae Channels.
     *
     * @return List fpgae settings
     */
    public List<NodeItem> getAllFpgaEChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetSocketList());
        }
        return result;
    }

    /**
     * Get all Fpgae Channels.
     *
     * @return List of bus channels
     */
    public List<Channel> getAllFpgaEBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetSocketList());
        }
        return result;
    }

    /**
     * Get all FlexRay Channels for package.
     *
     * @param packageId package ID
     * @return List FlexRay Channel configurations
     */
    public List<FlexRayChannel> getFlexRayChannels(int packageId) {
        List<FlexRayChannel> result = new ArrayList<>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            for (FlexRayChannel channel : channelProvider.getFlexRayChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all FlexRay Channels.
     *
     * @return List FlexRay settings
     */
    public List<NodeItem> getAllFlexRayChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            result.addAll(channelProvider.getFlexRayChannels());
            if (channelProvider.getFlexRayCommon() != null) {
                result.add(channelProvider.getFlexRayCommon());
            }
        }
        return result;
    }

    /**
     * Get all FlexRay Channels.
     *
     * @return List of bus channels
     */
    public List<Channel> getAllFlexRayBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            result.addAll(channelProvider.getFlexRayChannels());
        }
        return result;
    }

    /**
     * Get all DI Channels for package.
     *
     * @param packageId package ID
     * @return List of Digital In channels for package
     */
    public List<DIChannel> getDigitalInChannels(int packageId) {
        List<DIChannel> result = new ArrayList<>();
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            for (DIChannel channel : channelProvider.getDIChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all digital In Channels.
     *
     * @return List digital in channel settings
     */
    public List<NodeItem> getAllDigitalInChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            for (DIChannel channel : channelProvider.getDIChannels()) {
                // The package ID is copied from the provider onto each channel before it is
                // returned, so the cascade lookup by package ID uses the provider's value. This
                // changes the channel objects themselves.
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }
        }

        // Common entries are added after all channels, in a second pass over the providers.
        for (DIChannelProvider commonProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            if (commonProvider.getDICommon() != null) {
                commonProvider.getDICommon().setPackageId(commonProvider.getPackageId());
                result.add(commonProvider.getDICommon());
            }
        }
        return result;
    }

    /**
     * Get all digital In Channels.
     *
     * @return List of bus channels
     */
    public List<Channel> getAllDigitalInBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            result.addAll(channelProvider.getDIChannels());
        }
        return result;
    }

    /**
     * Get all AI Channels
     *
     * @param packageId package ID
     * @return List of AI channels for package
     */
    public List<AIChannel> getAnalogChannels(int packageId) {
        List<AIChannel> result = new ArrayList<>();
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            for (AIChannel channel : channelProvider.getAIChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all analog Channels.
     *
     * @return List of analog channel settings
     */
    public List<NodeItem> getAllAnalogChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            for (AIChannel channel : channelProvider.getAIChannels()) {
                // The provider's package ID is written onto each analog channel, which changes the
                // shared objects, so the cascade lookup matches the provider.
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }
        }
        // Analog common entries are stamped and added after all channels, in the same way as
        // digital in.
        for (AIChannelProvider commonProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            if (commonProvider.getAICommon() != null) {
                commonProvider.getAICommon().setPackageId(commonProvider.getPackageId());
                result.add(commonProvider.getAICommon());
            }
        }
        return result;
    }

    /**
     * Get all analog Channels.
     *
     * @return List AI channels
     */
    public List<Channel> getAllAnalogBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            result.addAll(channelProvider.getAIChannels());
        }
        return result;
    }

    /**
     * Get analog channel providers
     *
     * @return analog channel providers - sorted pro package.
     */
    public Map<Integer, ArrayList<AIChannelProvider>> getAnalogChannelProvider() {
        Collection<? extends AIChannelProvider> aiProviders = confManagerLookup.lookupAll(AIChannelProvider.class);
        Map<Integer, ArrayList<AIChannelProvider>> aiChannelProvider = new HashMap<>();

        // This groups providers by package ID; providers that share a package keep their lookup
        // order within the list.
        for (AIChannelProvider a : aiProviders) {
            if (aiChannelProvider.containsKey(a.getPackageId())) {
                aiChannelProvider.get(a.getPackageId()).add(a);
            } else {
                ArrayList<AIChannelProvider> list = new ArrayList<>();
                list.add(a);
                aiChannelProvider.put(a.getPackageId(), list);
            }
        }
        return aiChannelProvider;
    }

    /**
     * Get all CCPXCP Models.
     *
     * @return List List of CCPXCP models
     */
    public List<CCPXCPModelBase> getAllCcpXcpModels() {
        List<CCPXCPModelBase> result = new ArrayList<>();
        result.addAll(confManagerLookup.lookupAll(CCPXCPModelBase.class));
        return result;
    }

    /**
     *
     * @param packageId package ID
     * @return CCPXCPModel configuration
     */
    public CCPXCPModelBase getCcpXcpModelConfig(int packageId) {
        // The first model whose package matches is returned. If there is no match, the result is
        // null, so callers must handle a package without a CCP/XCP model.
        for (CCPXCPModelBase ccpxcp : getAllCcpXcpModels()) {
            if (ccpxcp.getPackageId() == packageId) {
                return ccpxcp;
            }
        }
        return null;
    }

    /**
     * Get all Ethernet Spy Channels for package.
     *
     * @param packageId package ID
     * @return List of Ethernet Spy Channels for package
     */
    public List<EthernetSpyChannel> getEthernetSpyChannels(int packageId) {
        List<EthernetSpyChannel> result = new ArrayList<>();
        for (EthernetSpyChannelProvider<? extends EthernetSpyChannel> channelProvider : confManagerLookup.lookupAll(EthernetSpyChannelProvider.class)) {
            for (EthernetSpyChannel channel : channelProvider.getEthernetSpyChannels()) {
                if (channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Get all Ethernet Spy Channels.
     *
     * @return List of Ethernet spy settings
     */
    public List<NodeItem> getAllEthernetSpyChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (EthernetSpyChannelProvider<? extends EthernetSpyChannel> channelProvider : confManagerLookup.lookupAll(EthernetSpyChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetSpyChannels());
        }
        return result;
    }

    /**
     * Get all Ethernet Spy Channels.
     *
     * @return List of Ethernet spy channels
     */
    public List<Channel> getAllEthernetSpyBusChannels() {
        List<Channel> result = new ArrayList<>();
        for (EthernetSpyChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetSpyChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetSpyChannels());
        }
        return result;
    }

    // --- Cascading
    private void doMiiCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        // Only Ethernet spy channels get the MII start. Because doCascading runs this after
        // doFpgaECascading, it overwrites the FpgaE offset those channels got there.
        for (Channel channel : getAllEthernetSpyBusChannels()) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(channel.getPackageId());
            if (curProperty != null) {
                channel.setTslOffset(curProperty.getMiiChannelStart());
            }
        }
    }
    
    /**
     * Serial channels and their common entry take the serial start of their package; packages
     * without a TSL configuration keep their old offset.
     */
    private void doSerialCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allSerialChannels = getAllSerialChannels();
        for (NodeItem ch : allSerialChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getSerialChannelStart());
            }
        }
    }

    private void doEthernetCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allEthernetChannels = getAllEthernetChannels();
        for (NodeItem ch : allEthernetChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getEthernetChannelStart());
            }
        }
    }

    private void doFlexRayCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allFlexRayChannels = getAllFlexRayChannels();
        for (NodeItem ch : allFlexRayChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getFlexRayChannelStart());
            }
        }
    }

    private void doCameraCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allCameraChannels = getAllCameraChannels();
        for (NodeItem ch : allCameraChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getCameraChannelStart());
            }
        }
    }

    /**
     * Digital-in channel package IDs are refreshed from their providers by getAllDigitalInChannels
     * before the lookup.
     */
    private void doDigitalInCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allDigitalInChannels = getAllDigitalInChannels();
        for (NodeItem ch : allDigitalInChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getDigitalInChannelStart());
            }
        }
    }

    /**
     * Analog channel package IDs are refreshed from their providers by getAllAnalogChannels before
     * the lookup.
     */
    private void doAnalogCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allAnalogChannels = getAllAnalogChannels();
        for (NodeItem ch : allAnalogChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getAnalogChannelStart());
            }
        }
    }

    private void doLINCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allLINChannels = getAllLINChannels();
        for (NodeItem ch : allLINChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getLinChannelStart());
            }
        }
    }

    private void doCANCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allCANChannels = getAllCANChannels();
        for (NodeItem ch : allCANChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getCanChannelStart());
            }
        }
    }

    private void doFpgaECascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allFpgaEChannels = getAllFpgaEChannels();
        // Ethernet spy channels also take the FpgaE start here. doMiiCascading later sets them to
        // the MII start, so in doCascading the MII value wins because it runs last.
        allFpgaEChannels.addAll(getAllEthernetSpyChannels());
        for (NodeItem ch : allFpgaEChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getFpgaEChannelStart());
            }
        }
    }

    private List<DBCANConfigInterface> getDBCANConfigFiles() {
        return new ArrayList<>(confManagerLookup.lookupAll(DBCANConfigInterface.class));
    }
    /**
     * @param tslConfigurations the tsl configuration
     * @param bus the bus for which the cascadings should be done
     */
    private void doDBCCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations, BusID bus) {
        List<DBCANConfigInterface> allDBCConfigs = getDBCANConfigFiles();
        for (DBCANConfigInterface ch : allDBCConfigs) {
            // A DBC file whose package has no TSL configuration keeps its previous offset. Non-TSL
            // channels in the other passes are skipped the same way.
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                // Bus values outside these four are ignored, so no offset is set for them.
                switch(bus) {
                    case CAN: ch.setTslOffset(curProperty.getCanChannelStart(), bus); break;
                    case FLEX_RAY: ch.setTslOffset(curProperty.getFlexRayChannelStart(), bus); break;
                    case LIN: ch.setTslOffset(curProperty.getLinChannelStart(), bus); break;
                    // MII DBC files take the FpgaE start, not the MII start. The "miiChannelStart"
                    // and "fpgaEChannelStart" events both refresh DBC MII offsets.
                    case MII: ch.setTslOffset(curProperty.getFpgaEChannelStart(), bus); break;
                    default: break;
                }
                
            }
        }
    }

    /**
     * A CCP/XCP model with no TSL configuration for its package is left unchanged.
     */
    private void doCCPXCPCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<CCPXCPModelBase> allCCPXCPModels = getAllCcpXcpModels();
        for (CCPXCPModelBase model : allCCPXCPModels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(model.getPackageId());
            if (curProperty != null) {
                model.setTslOffset(curProperty.getCcpXcpChannelStart());
            }
        }
    }

    /**
     * Digital out never has any offset it always starts at 1.
     * But if multiple digital out channel providers where present, offsets must
     * still be calculated.
     *
     */
    private void doDigitalOutCascading() {
        // Digital-out offsets start at 1 and depend on no TSL property; they come only from the
        // channel counts of packages with lower IDs.
        int offset = 1;

        Map<Integer, List<DigitalOutChannelProvider>> channelProviderMap = new HashMap<Integer, List<DigitalOutChannelProvider>>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            // An empty provider has no channel to read a package ID from and adds nothing to the
            // count, so it is left out of the map.
            if (channelProvider.getDigitalOutChannels().isEmpty()) {
                continue;
            }

            // A provider's package is taken from its first channel, which assumes that all
            // channels of one provider share a package ID. Providers with no channels were skipped
            // above, so the iterator has an element here.
            int packageId = ((DigitalOutChannel) channelProvider.getDigitalOutChannels().iterator().next()).getPackageId();
            if (!channelProviderMap.containsKey(packageId)) {
                channelProviderMap.put(packageId, new ArrayList<DigitalOutChannelProvider>());
            }
            channelProviderMap.get(packageId).add(channelProvider);
        }

        // HashMap key order is not defined, so the keys are copied and sorted; this keeps the
        // cascade order stable between runs.
        List<Integer> keys = new ArrayList<>(channelProviderMap.keySet());
        Collections.sort(keys);

        // Packages are walked in ascending ID order, so each package's offset is 1 plus the total
        // channel count of all lower packages. For example, package 1 with 4 channels and package
        // 3 with 2 channels give offsets 1 and 5.
        for (Integer packageId : keys) {
            int channels = 0;
            for (DigitalOutChannelProvider provider : channelProviderMap.get(packageId)) {
                for (NodeItem ch : provider.getDigitalOutChannels()) {
                    channels++;
                    // Every channel of a package gets the same offset, the package's starting
                    // number, not its own running index.
                    ch.setTslOffset(offset);
                }
            }
            // The offset advances only after the whole package is counted, so several providers
            // sharing a package ID still share one offset.
            offset += channels;
        }
    }
}
