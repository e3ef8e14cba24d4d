/*
 * Collects channel configuration items from a NetBeans Lookup and gives each one a TSL offset,
 * taken from the TSL device-type property that has the same package ID. This is called cascading.
 * The constructor counts logging devices, and if there is at most one, cascading stays off for the
 * object's lifetime: every cascading entry point then returns at once. doCascading runs all
 * channel kinds in a fixed order, while propertyChange reruns only the kinds whose start value
 * changed. The getters rebuild channel groups from the same Lookup on each call, so they reflect
 * its contents at call time.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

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

public class ChannelProvider implements PropertyChangeListener {
    /**
     * Source of every query here; nothing is cached, so each getter and cascading step reads the
     * Lookup's current contents.
     */
    private final Lookup confManagerLookup;

    /**
     * Fixed in the constructor: true when zero or one logging device is configured, false from two
     * upward.
     */
    private final boolean disableCascading;

    /**
     * Counts logging devices first, then subscribes this object to every TSL property found now.
     * The subscription happens even when cascading is disabled, but propertyChange then returns
     * immediately.
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public ChannelProvider(Lookup confManagerLookup) {
        this.confManagerLookup = confManagerLookup;

        int loggingDevices = 0;
        for ( GeneralConfigInterface generalConfig : getGeneralConfigs()) {
            if (generalConfig.isLoggingDevice()) {
                loggingDevices++;
            }
        }

        // For example, one logging device gives 1 <= 1, so cascading is disabled; two logging
        // devices give false, so cascading runs.
        disableCascading = loggingDevices <= 1;

        ConfigFileList<TSLDeviceTypeProperty> configFileList = getTSLConfigFiles();

        // Only TSL properties present in the Lookup at construction time are subscribed;
        // properties added to the Lookup later do not trigger propertyChange.
        for (TSLDeviceTypeProperty p : configFileList) {
            p.addPropertyChangeListener(this);
        }
    }

    public Lookup getLookup() {
        return this.confManagerLookup;
    }

    /**
     * Full recomputation of every channel kind. It does nothing when cascading is disabled, and
     * items whose package has no TSL property keep their current offset.
     */
    public void doCascading() {
        if (disableCascading) {
            return;
        }

        // Fetched once and passed to every step, so all steps match against the same set of TSL
        // properties.
        ConfigFileList<TSLDeviceTypeProperty> tslConfigurations = getTSLConfigFiles();

        doCANCascading(tslConfigurations);
        // DBC configs hold one offset per bus, so the DBC step runs once for each of the four
        // buses; the MII run takes the FpgaE start value.
        doDBCCascading(tslConfigurations, BusID.CAN);
        doDBCCascading(tslConfigurations, BusID.FLEX_RAY);
        doDBCCascading(tslConfigurations, BusID.LIN);
        doDBCCascading(tslConfigurations, BusID.MII);
        doLINCascading(tslConfigurations);
        doSerialCascading(tslConfigurations);
        doEthernetCascading(tslConfigurations);
        doCameraCascading(tslConfigurations);
        doFlexRayCascading(tslConfigurations);
        doDigitalInCascading(tslConfigurations);
        doAnalogCascading(tslConfigurations);
        doFpgaECascading(tslConfigurations);
        doCCPXCPCascading(tslConfigurations);
        // These two steps ignore the TSL properties and derive offsets by adding up channel counts
        // per package.
        doDigitalOutCascading();
        doWakeUpLineCascading();

        // do MII cascading after DBC cascading
        doMiiCascading(tslConfigurations);
    }

    /**
     * Reacts to a change of one start value on a TSL property by rerunning only the matching
     * cascading steps, each against a fresh snapshot of the TSL properties.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (disableCascading) {
            return;
        }

        ConfigFileList<TSLDeviceTypeProperty> tslFiles = getTSLConfigFiles();
        // Property names not listed fall through to default and change nothing. For bus kinds, the
        // DBC offsets are updated before the channel items; both the FpgaE and the MII case rerun
        // the MII DBC step.
        switch (evt.getPropertyName()) {
            case "analogChannelStart":
                doAnalogCascading(tslFiles);
                break;
            case "cameraChannelStart":
                doCameraCascading(tslFiles);
                break;
            case "canChannelStart":
                doDBCCascading(tslFiles, BusID.CAN);
                doCANCascading(tslFiles);
                break;
            case "digitalInChannelStart":
                doDigitalInCascading(tslFiles);
                break;
            case "ethernetChannelStart":
                doEthernetCascading(tslFiles);
                break;
            case "flexRayChannelStart":
                doDBCCascading(tslFiles, BusID.FLEX_RAY);
                doFlexRayCascading(tslFiles);
                break;
            case "fpgaEChannelStart":
                doDBCCascading(tslFiles, BusID.MII);
                doFpgaECascading(tslFiles);
                break;
            case "linChannelStart":
                doDBCCascading(tslFiles, BusID.LIN);
                doLINCascading(tslFiles);
                break;
            case "serialChannelStart":
                doSerialCascading(tslFiles);
                break;
            case "ccpXcpChannelStart":
                doCCPXCPCascading(tslFiles);
                break;
            case "miiChannelStart":
                doDBCCascading(tslFiles, BusID.MII);
                doMiiCascading(tslFiles);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new ConfigFileList on each call from all TSL properties in the Lookup;
     * getConfigWithPackageId on it is the lookup used by every cascading step.
     */
    public final ConfigFileList<TSLDeviceTypeProperty> getTSLConfigFiles() {
        return new ConfigFileList<>(confManagerLookup.lookupAll(TSLDeviceTypeProperty.class));
    }

    /**
     * Used only by the constructor to count logging devices.
     */
    private ConfigFileList<GeneralConfigInterface> getGeneralConfigs() {
        return new ConfigFileList<>(confManagerLookup.lookupAll(GeneralConfigInterface.class));
    }

    /**
     * Same group as getAllCANChannels, narrowed by filterGroup to the items of the given package.
     */
    public List<CANChannel> getCANChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(CANChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<CANChannel> getAllCANChannels() {
        return ChannelGroupDefault.createChannelGroup(CANChannel.class, confManagerLookup).toList();
    }

    //LIN
    public List<LINChannel> getLINChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(LINChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<LINChannel> getAllLINChannels() {
        return ChannelGroupDefault.createChannelGroup(LINChannel.class, confManagerLookup).toList();
    }


    //Serial
    public List<SerialChannel> getSerialChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(SerialChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<SerialChannel> getAllSerialChannels() {
        return ChannelGroupDefault.createChannelGroup(SerialChannel.class, confManagerLookup).toList();
    }

    //Ethernet
    public List<EthernetChannel> getEthernetChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(EthernetChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<EthernetChannel> getAllEthernetChannels() {
        return ChannelGroupDefault.createChannelGroup(EthernetChannel.class, confManagerLookup).toList();
    }

    //Camera
    public List<CameraChannel> getCameraChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(CameraChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<CameraChannel> getAllCameraChannels() {
        return ChannelGroupDefault.createChannelGroup(CameraChannel.class, confManagerLookup).toList();
    }

    //Digital Out
    public List<DigitalOutChannel> getDigitalOutChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(DigitalOutChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<DigitalOutChannel> getAllDigitalOutChannels() {
        return ChannelGroupDefault.createChannelGroup(DigitalOutChannel.class, confManagerLookup).toList();
    }

    //FpgaE
    public List<EthSocketChannel> getFpgaEChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(EthSocketChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<EthSocketChannel> getAllFpgaEChannels() {
        return ChannelGroupDefault.createChannelGroup(EthSocketChannel.class, confManagerLookup).toList();
    }

    //FlexRay
    public List<FlexRayChannel> getFlexRayChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(FlexRayChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<FlexRayChannel> getAllFlexRayChannels() {
        return ChannelGroupDefault.createChannelGroup(FlexRayChannel.class, confManagerLookup).toList();
    }

    //Digital in
    public List<DIChannel> getDigitalInChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(DIChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<DIChannel> getAllDigitalInChannels() {
        return ChannelGroupDefault.createChannelGroup(DIChannel.class, confManagerLookup).toList();
    }

    //AIChannel
    public List<AIChannel> getAnalogChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(AIChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<AIChannel> getAllAnalogChannels() {
        return ChannelGroupDefault.createChannelGroup(AIChannel.class, confManagerLookup).toList();
    }

    /**
     * Plain Ethernet channels come first, followed by the FpgaE socket channels, in a new mutable
     * list.
     */
    public List<Channel> getAllEthernetAndEthernetFPGAEChannels() {
        final List<Channel> retVal = new ArrayList<>(getAllEthernetChannels());
        retVal.addAll(getAllFpgaEChannels());

        return retVal;
    }

    /**
     * Copies the Lookup result into a new ArrayList, so callers can modify the returned list
     * without touching the Lookup.
     */
    public List<CCPXCPModelBase> getAllCcpXcpModels() {
        List<CCPXCPModelBase> result = new ArrayList<>();
        Collection<? extends CCPXCPModelBase> list =
                confManagerLookup.lookupAll(CCPXCPModelBase.class);
        result.addAll(list);

        return result;
    }

    /**
     * Linear scan returning the first model whose package ID equals packageID, or null when none
     * matches; duplicates beyond the first are never returned.
     */
    public CCPXCPModelBase getCcpXcpModelConfig(int packageID) {
        for (CCPXCPModelBase ccpxcp : this.getAllCcpXcpModels()) {
            if (ccpxcp.getPackageId() == packageID) {
                return ccpxcp;
            }
        }

        return null;
    }

    //EthernetSpyChannel
    public List<EthernetSpyChannel> getEthernetSpyChannels(int packageId) {
        return ChannelGroupDefault.createChannelGroup(EthernetSpyChannel.class, confManagerLookup).filterGroup(packageId).toList();
    }

    public List<EthernetSpyChannel> getAllEthernetSpyChannels() {
        return ChannelGroupDefault.createChannelGroup(EthernetSpyChannel.class, confManagerLookup).toList();
    }

    /**
     * Generic form of the typed getters: the channel kind is chosen by the class passed in.
     */
    public List<? extends Channel> getAllChannels(Class<? extends Channel> clazz) {
        return ChannelGroupDefault.createChannelGroup(clazz, confManagerLookup).toList();
    }

    public List<? extends Channel> getAllChannels(Class<? extends Channel> clazz, int packageId) {
        return ChannelGroupDefault.createChannelGroup(clazz, confManagerLookup).filterGroup(packageId).toList();
    }

    /**
     * Runs after the DBC steps in doCascading. Each EthernetSpy channel gets its package's MII
     * start value; channels without a matching TSL property are left unchanged.
     */
    private void doMiiCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<EthernetSpyChannel> allMiiChannels = getAllEthernetSpyChannels();
        for (Channel ch : allMiiChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getMiiChannelStart());
            }
        }
    }

    /**
     * Flattens all serial providers into one list: their channels plus their common item, skipping
     * a null common item.
     */
    private List<NodeItem> getAllSerialChannelItems() {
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
     * The serial channels and the common items all receive the same serial start value of their
     * package.
     */
    private void doSerialCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allSerialChannels = getAllSerialChannelItems();
        for (NodeItem ch : allSerialChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getSerialChannelStart());
            }
        }
    }

    /**
     * Same flattening for Ethernet: the channels plus the common properties, with a null common
     * entry skipped.
     */
    private List<NodeItem> getAllEthernetChannelItems() {
        List<NodeItem> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetChannels());
            if (channelProvider.getCommonProperties() != null) {
                result.add(channelProvider.getCommonProperties());
            }
        }

        return result;
    }

    private void doEthernetCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allEthernetChannels = getAllEthernetChannelItems();
        for (NodeItem ch : allEthernetChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getEthernetChannelStart());
            }
        }
    }

    /*
     * FlexRay cascading
     */
    private List<NodeItem> getAllFlexRayChannelItems() {
        List<NodeItem> result = new ArrayList<>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            result.addAll(channelProvider.getFlexRayChannels());
            if (channelProvider.getFlexRayCommon() != null) {
                result.add(channelProvider.getFlexRayCommon());
            }
        }

        return result;
    }

    private void doFlexRayCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allFlexRayChannels = getAllFlexRayChannelItems();
        for (NodeItem ch : allFlexRayChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getFlexRayChannelStart());
            }
        }
    }

    /**
     * Unlike the other collectors, the camera general item is added without a null check.
     */
    private List<NodeItem> getAllCameraChannelItems() {
        List<NodeItem> result = new ArrayList<>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            result.addAll(channelProvider.getCameraChannels());
            result.add(channelProvider.getCameraGeneral());
        }

        return result;
    }

    private void doCameraCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allCameraChannels = getAllCameraChannelItems();
        for (NodeItem ch : allCameraChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getCameraChannelStart());
            }
        }
    }

    /*
     * Digital in cascading
     */
    private List<NodeItem> getAllDigitalInChannelItems() {
        // Before collecting, every DI channel and the DI common item are stamped with the
        // provider's package ID. So the later TSL match uses the provider's package, not whatever
        // the items held before; this is a lasting side effect of cascading.
        List<NodeItem> result = new ArrayList<>();
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            for (DIChannel channel : channelProvider.getDIChannels()) {
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }

            if (channelProvider.getDICommon() != null) {
                channelProvider.getDICommon().setPackageId(channelProvider.getPackageId());
                result.add(channelProvider.getDICommon());
            }
        }

        return result;
    }

    private void doDigitalInCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allDigitalInChannels = getAllDigitalInChannelItems();
        for (NodeItem ch : allDigitalInChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getDigitalInChannelStart());
            }
        }
    }

    /*
     * ANALOG cascading
     */
    private List<NodeItem> getAllAnalogChannelItems() {
        // Same stamping as for digital in: analog channels and the common item take the provider's
        // package ID before matching.
        List<NodeItem> result = new ArrayList<>();
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            for (AIChannel channel : channelProvider.getAIChannels()) {
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }

            if (channelProvider.getAICommon() != null) {
                channelProvider.getAICommon().setPackageId(channelProvider.getPackageId());
                result.add(channelProvider.getAICommon());
            }
        }

        return result;
    }

    private void doAnalogCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allAnalogChannels = getAllAnalogChannelItems();
        for (NodeItem ch : allAnalogChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getAnalogChannelStart());
            }
        }
    }

    /*
     * LIN cascading
     */
    private List<NodeItem> getAllLINChannelItems() {
        // Collects LIN channels and each provider's LIN common item when it is not null.
        List<NodeItem> result = new ArrayList<>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            result.addAll(channelProvider.getLINChannels());
            if (channelProvider.getLINCommon() != null) {
                result.add(channelProvider.getLINCommon());
            }
        }

        return result;
    }

    private void doLINCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allLINChannels = getAllLINChannelItems();
        for (NodeItem ch : allLINChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getLinChannelStart());
            }
        }
    }

    /**
     * CAN providers supply a list of common items rather than a single one; the whole list is
     * appended when not null.
     */
    private List<NodeItem> getAllCANChannelItems() {
        List<NodeItem> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            result.addAll(channelProvider.getCANChannels());
            if (channelProvider.getCANCommonList() != null) {
                result.addAll(channelProvider.getCANCommonList());
            }
        }

        return result;
    }

    private void doCANCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allCANChannels = getAllCANChannelItems();
        for (NodeItem ch : allCANChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getCanChannelStart());
            }
        }
    }

    /**
     * FpgaE channels are the EthSocketChannel group, matched per package and given the FpgaE start
     * value.
     */
    private void doFpgaECascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<EthSocketChannel> allFpgaEChannels = getAllFpgaEChannels();
        for (EthSocketChannel ch : allFpgaEChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                ch.setTslOffset(curProperty.getFpgaEChannelStart());
            }
        }
    }

    private ConfigFileList<DBCANConfigInterface> getDBCANConfigFiles() {
        return new ConfigFileList<>(confManagerLookup.lookupAll(DBCANConfigInterface.class));
    }

    /**
     * For each DBC config, picks the start value that belongs to the given bus and stores it under
     * that bus. MII uses the FpgaE start, not the MII start. Any other bus value changes nothing.
     */
    private void doDBCCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations, BusID bus) {
        ConfigFileList<DBCANConfigInterface> allDBCConfigs = getDBCANConfigFiles();
        for (DBCANConfigInterface ch : allDBCConfigs) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            if (curProperty != null) {
                switch (bus) {
                    case CAN:
                        ch.setTslOffset(curProperty.getCanChannelStart(), bus);
                        break;
                    case LIN:
                        ch.setTslOffset(curProperty.getLinChannelStart(), bus);
                        break;
                    case FLEX_RAY:
                        ch.setTslOffset(curProperty.getFlexRayChannelStart(), bus);
                        break;
                    case MII:
                        ch.setTslOffset(curProperty.getFpgaEChannelStart(), bus);
                        break;
                    default:
                        break;
                }
            }
        }
    }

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
     * Offsets are consecutive across packages in ascending package ID, starting at 1. For example,
     * package 5 with 3 channels and package 2 with 2 channels gives sorted keys [2, 5]: package 2
     * channels get 1, and package 5 channels get 1 + 2 = 3. All channels of one package share that
     * package's offset.
     */
    private void doDigitalOutCascading() {
        // Sort by package id and add up channels
        int offset = 1; // start with 1
        Map<Integer, List<DigitalOutChannelProvider>> channelProviderMap = new HashMap<>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            // Providers without channels are skipped, because the package ID comes from their
            // first channel.
            if (channelProvider.getDigitalOutChannels().isEmpty()) {
                continue;
            }
            // The whole provider is grouped under the package ID of its first channel only.
            int packageId = channelProvider.getDigitalOutChannels().iterator().next().getPackageId();
            if (!channelProviderMap.containsKey(packageId)) {
                channelProviderMap.put(packageId, new ArrayList<DigitalOutChannelProvider>());
            }
            channelProviderMap.get(packageId).add(channelProvider);
        }

        List<Integer> keys = new ArrayList<>(channelProviderMap.keySet());
        // Sorting matters because HashMap key order is unspecified; without it, the offsets would
        // depend on hash order.
        Collections.sort(keys); // order by package id

        for (Integer packageId : keys) {
            int channels = 0;
            for (DigitalOutChannelProvider provider : channelProviderMap.get(packageId)) {
                for (NodeItem ch : provider.getDigitalOutChannels()) {
                    channels++;
                    ch.setTslOffset(offset);
                }
            }
            // The next package starts after the total channel count of this package, summed over
            // all its providers.
            offset += channels;
        }
    }

    /**
     * Same counting scheme as digital out, applied to wake-up line channels, with offsets starting
     * at 1 and in ascending package order.
     */
    private void doWakeUpLineCascading() {
        // Sort by package id and add up channels
        int offset = 1; // start with 1
        Map<Integer, List<WakeUpLineChannelProvider>> channelProviderMap = new HashMap<>();
        for (WakeUpLineChannelProvider channelProvider : confManagerLookup.lookupAll(WakeUpLineChannelProvider.class)) {
            if (channelProvider.getWakeUpLineChannels().isEmpty()) {
                continue;
            }
            // Grouping uses the package ID of the provider's first wake-up line channel.
            int packageId = channelProvider.getWakeUpLineChannels().iterator().next().getPackageId();
            if (!channelProviderMap.containsKey(packageId)) {
                channelProviderMap.put(packageId, new ArrayList<WakeUpLineChannelProvider>());
            }
            channelProviderMap.get(packageId).add(channelProvider);
        }

        List<Integer> keys = new ArrayList<>(channelProviderMap.keySet());
        Collections.sort(keys); // order by package id

        for (Integer packageId : keys) {
            int channels = 0;
            for (WakeUpLineChannelProvider provider : channelProviderMap.get(packageId)) {
                for (NodeItem ch : provider.getWakeUpLineChannels()) {
                    channels++;
                    ch.setTslOffset(offset);
                }
            }
            // Advances by this package's channel count, so the next package's offset follows
            // directly.
            offset += channels;
        }
    }

    /**
     * Lets callers check whether cascading was turned off because there is at most one logging
     * device.
     */
    public boolean isDisableCascading() {
        return disableCascading;
    }

}
