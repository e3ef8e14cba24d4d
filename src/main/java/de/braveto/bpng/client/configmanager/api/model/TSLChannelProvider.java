/*
 * Assigns TSL offsets to the channel models of each bus and I/O kind (CAN, DBC, LIN, serial,
 * Ethernet, camera, FlexRay, digital in, analog, FPGA-E, CCP/XCP and digital out) found in a
 * shared Lookup. For most kinds each item takes the channel-start value of the
 * TSLDeviceTypeProperty whose package id matches its own, so all items of one kind in one package
 * share one offset. doCascading recomputes every kind, while propertyChange recomputes only the
 * kind whose start value changed. Digital outputs instead get offsets built from channel counts
 * and kept in a per-instance map. The public getters gather channels from all providers, filtered
 * by package id or not.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.openide.util.Lookup;

/**
 * Listens on the TSL config files so that an edit to a channel-start value is pushed to the
 * matching channels at once.
 */
public class TSLChannelProvider implements PropertyChangeListener {
    /**
     * Source of TSL configs, channel providers, DBC configs and CCP/XCP models; each method
     * queries it anew, so results follow its current content.
     */
    private final Lookup confManagerLookup;
    /**
     * Maps a package id to the digital-out offset first handed to that package; it is created
     * lazily by doDigitalOutCascading and only ever added to, so assignments persist for the life
     * of this instance.
     */
    private HashMap<Integer, Integer> digitalOutOffetsMap;

    
    /**
     * Listeners go only on the TSL config files present in the lookup at construction; files added
     * later are not watched. No offsets are set here, so doCascading must be called for the
     * initial values.
     */
    public TSLChannelProvider(Lookup confManagerLookup) {
        this.confManagerLookup = confManagerLookup;
        // for each file listen for channel start value changes
        for(TSLDeviceTypeProperty p : getTSLConfigFiles()) {
            p.addPropertyChangeListener(this);
        }
    }
    
    /**
     * Recomputes offsets for every kind from one snapshot of the TSL config list. Each cascade
     * expects a TSL config for every package id it meets; a null result from
     * getConfigWithPackageId would end in a NullPointerException on the following start-value
     * call.
     */
    public void doCascading() {
        ConfigFileList<TSLDeviceTypeProperty> tslConfigurations = getTSLConfigFiles();
        doCANCascading(tslConfigurations);
        doDBCCascading(tslConfigurations);
        doLINCascading(tslConfigurations);
        doSerialCascading(tslConfigurations);
        doEthernetCascading(tslConfigurations);
        doCameraCascading(tslConfigurations);
        doFlexRayCascading(tslConfigurations);
        
        doDigitalInCascading(tslConfigurations);
        doAnalogCascading(tslConfigurations);
        doFpgaECascading(tslConfigurations);
        doCCPXCPCascading(tslConfigurations);
        // Digital outputs need no config list, because their offsets come from channel counts and
        // the remembered map.
        doDigitalOutCascading();
    }
    
   @Override
   public void propertyChange(PropertyChangeEvent evt) {
        // channel start value changed -> perform cascading
        switch (evt.getPropertyName()) {
            case "analogChannelStart":
                doAnalogCascading(getTSLConfigFiles());
                break;
            case "cameraChannelStart":
                doCameraCascading(getTSLConfigFiles());
                break;
            // DBC configs also take their offset from the CAN channel start, so both kinds are
            // recomputed, sharing one snapshot of the configs.
            case "canChannelStart":
                // affects CAN and DBC module!!
                ConfigFileList<TSLDeviceTypeProperty> tslFiles = getTSLConfigFiles();
                doDBCCascading(tslFiles);
                doCANCascading(tslFiles);
                break;
            case "digitalInChannelStart":
                doDigitalInCascading(getTSLConfigFiles());
                break;
            case "ethernetChannelStart":
                doEthernetCascading(getTSLConfigFiles());
                break;
            case "flexRayChannelStart":
                doFlexRayCascading(getTSLConfigFiles());
                break;
            case "fpgaEChannelStart":
                doFpgaECascading(getTSLConfigFiles());
               break;
            case "linChannelStart":
                doLINCascading(getTSLConfigFiles());
                break;
            case "serialChannelStart":
                doSerialCascading(getTSLConfigFiles());
                break;
            case "ccpXcpChannelStart":
                doCCPXCPCascading(getTSLConfigFiles());
                break;
            // Any other property name changes nothing.
            default:
                break;
        }
   }
    
    private ConfigFileList<TSLDeviceTypeProperty> getTSLConfigFiles() {
        // Wraps a fresh copy of the lookup's current TSL configs, so each call sees configs added
        // or removed since the last one.
        return new ConfigFileList<TSLDeviceTypeProperty>(confManagerLookup.lookupAll(TSLDeviceTypeProperty.class));
    }
    
    /**
     * Filters by each channel's own package id, not the provider's, across all CAN providers in
     * lookup order; returns an empty list when nothing matches.
     */
    public List<CANChannel> getCANChannels(int packageId) {
        List<CANChannel> result = new ArrayList<CANChannel>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            for(CANChannel channel : channelProvider.getCANChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    /**
     * Besides the channels, each provider's common list items are included, so doCANCascading
     * gives them the CAN offset as well.
     */
    public List<NodeItem> getAllCANChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
            result.addAll(channelProvider.getCANChannels());
            result.addAll(channelProvider.getCANCommonList());
        }
        return result;
    }
    
    public List<LINChannel> getLINChannels(int packageId) {
        List<LINChannel> result = new ArrayList<LINChannel>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            for(LINChannel channel : channelProvider.getLINChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllLINChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
            result.addAll(channelProvider.getLINChannels());
            // The LIN common item is optional per provider and is added only when present, after
            // that provider's channels.
            if(channelProvider.getLINCommon() != null) {
                result.add(channelProvider.getLINCommon());
            }
        }
        return result;
    }
    
    public List<SerialChannel> getSerialChannels(int packageId) {
        List<SerialChannel> result = new ArrayList<SerialChannel>();
        for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
            for(SerialChannel channel : channelProvider.getSerialChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllSerialChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
            result.addAll(channelProvider.getSerialChannels());
            // The serial common item is optional and, when present, receives the same serial
            // offset as the channels.
            if(channelProvider.getSerialCommon() != null) {
                result.add(channelProvider.getSerialCommon());
            }
        }
        return result;
    }
    
    public List<EthernetChannel> getEthernetChannels(int packageId) {
        List<EthernetChannel> result = new ArrayList<EthernetChannel>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            for(EthernetChannel channel : channelProvider.getEthernetChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllEthernetChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetChannels());
            // Per-provider Ethernet common properties are included when present, so they take the
            // Ethernet offset too.
            if(channelProvider.getCommonProperties() != null) {
                result.add(channelProvider.getCommonProperties());
            }
        }
        return result;
    }
    
    public List<CameraChannel> getCameraChannels(int packageId) {
        List<CameraChannel> result = new ArrayList<CameraChannel>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            for(CameraChannel channel : channelProvider.getCameraChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllCameraChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
            result.addAll(channelProvider.getCameraChannels());
            // The camera general item is added with no null check, so each provider contributes
            // its channels plus exactly one more entry.
            result.add(channelProvider.getCameraGeneral());
        }
        return result;
    }
    
    public List<DigitalOutChannel> getDigitalOutChannels(int packageId) {
        List<DigitalOutChannel> result = new ArrayList<DigitalOutChannel>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            for(DigitalOutChannel channel : channelProvider.getDigitalOutChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllDigitalOutChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            // Digital-out providers have no common item; only their channels are returned.
            result.addAll(channelProvider.getDigitalOutChannels());
        }
        return result;
    }
    
    public List<EthSocketChannel> getFpgaEChannels(int packageId) {
        List<EthSocketChannel> result = new ArrayList<EthSocketChannel>();
        for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
            // FPGA-E channels are the provider's Ethernet socket entries, filtered by each entry's
            // package id.
            for(EthSocketChannel channel : channelProvider.getEthernetSocketList()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllFpgaEChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
            result.addAll(channelProvider.getEthernetSocketList());
        }
        return result;
    }
    
    public List<FlexRayChannel> getFlexRayChannels(int packageId) {
        List<FlexRayChannel> result = new ArrayList<FlexRayChannel>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            for(FlexRayChannel channel : channelProvider.getFlexRayChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    public List<NodeItem> getAllFlexRayChannels() {
        List<NodeItem> result = new ArrayList<>();
        for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
            result.addAll(channelProvider.getFlexRayChannels());
            if(channelProvider.getFlexRayCommon() != null) {
                result.add(channelProvider.getFlexRayCommon());
            }
        }
        return result;
    }
    
    public List<DIChannel> getDigitalInChannels(int packageId) {
        List<DIChannel> result = new ArrayList<DIChannel>();
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            for(DIChannel channel : channelProvider.getDIChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    /**
     * Unlike most collectors, this one writes the provider's package id into every DI channel and
     * common item before returning them, so calling it changes those objects and makes
     * doDigitalInCascading look configs up by provider. Common items come in a second pass, after
     * all channels: with provider A holding channels a1, a2 and common ac, and provider B holding
     * b1 and common bc, the result is a1, a2, b1, ac, bc.
     */
    public List<NodeItem> getAllDigitalInChannels() {
        List<NodeItem> result = new ArrayList<>();
        // collect channels and set proper node item package id to enable cascading
        for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            for(DIChannel channel : channelProvider.getDIChannels()) {
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }
        }
        // add common channels
        for (DIChannelProvider commonProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
            if(commonProvider.getDICommon() != null) {
                commonProvider.getDICommon().setPackageId(commonProvider.getPackageId());
                result.add(commonProvider.getDICommon());
            }
        }
        return result;
    }
    
    /**
     * Filters by each channel's stored package id; once getAllAnalogChannels or an analog cascade
     * has run, that is the owning provider's package id.
     */
    public List<AIChannel> getAnalogChannels(int packageId) {
        List<AIChannel> result = new ArrayList<AIChannel>();
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            for(AIChannel channel : channelProvider.getAIChannels()) {
                if(channel.getPackageId() == packageId) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
    
    /**
     * Same two-pass order as getAllDigitalInChannels: package ids are copied from each provider
     * onto its channels and common item, and common items follow all channels.
     */
    public List<NodeItem> getAllAnalogChannels() {
        List<NodeItem> result = new ArrayList<>();
        // collect channels and set proper node item package id to enable cascading
        for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            for(AIChannel channel : channelProvider.getAIChannels()) {
                channel.setPackageId(channelProvider.getPackageId());
                result.add(channel);
            }
        }
        // add common channels
        for (AIChannelProvider commonProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
            if(commonProvider.getAICommon() != null) {
                commonProvider.getAICommon().setPackageId(commonProvider.getPackageId());
                result.add(commonProvider.getAICommon());
            }
        }
        return result;
    }
    
    /**
     * Groups providers by package id, keeping lookup order within each group; providers with
     * package ids 1, 2, 1 give {1=[first, third], 2=[second]}. An empty lookup gives an empty map.
     */
    public HashMap<Integer, ArrayList<AIChannelProvider>> getAnalogChannelProvider() {
        Collection<? extends AIChannelProvider> aiProviders = confManagerLookup.lookupAll(AIChannelProvider.class);
        HashMap<Integer, ArrayList<AIChannelProvider>> aiChannelProvider = new HashMap<>();
        
        for(AIChannelProvider provider : aiProviders) {
            if(aiChannelProvider.containsKey(provider.getPackageId())) {
                aiChannelProvider.get(provider.getPackageId()).add(provider);
            } else {
                ArrayList<AIChannelProvider> list = new ArrayList<>();
                list.add(provider);
                aiChannelProvider.put(provider.getPackageId(), list);
            }
        }
        return aiChannelProvider;
    }
    
    public List<CCPXCPModelBase> getAllCcpXcpModels() {
        List<CCPXCPModelBase> result = new ArrayList<>();
        // Copies into a new list, so callers can change it without touching the lookup.
        result.addAll(confManagerLookup.lookupAll(CCPXCPModelBase.class));
        return result;
    }
    
    /**
     * Returns the first model in lookup order whose package id matches, or null when none does.
     */
    public CCPXCPModelBase getCcpXcpModelConfig(int packageId) {
        for(CCPXCPModelBase ccpxcp : getAllCcpXcpModels()) {
            if(ccpxcp.getPackageId() == packageId) {
                return ccpxcp;
            }
        }
        return null;
    }
    
    /**
     * Every serial item takes the serialChannelStart of the config for its package id, and the
     * value is not incremented per channel: with serialChannelStart 9 for package 3, all serial
     * items of package 3, common included, get offset 9.
     */
    private void doSerialCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allSerialChannels = getAllSerialChannels();
        for (NodeItem ch : allSerialChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getSerialChannelStart());
        }
    }
    
    /**
     * Ethernet items, common properties included, take the package's ethernetChannelStart.
     */
    private void doEthernetCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allEthernetChannels = getAllEthernetChannels();
        for (NodeItem ch : allEthernetChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getEthernetChannelStart());
        }
    }
    
    private void doFlexRayCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allFlexRayChannels = getAllFlexRayChannels();
        for (NodeItem ch : allFlexRayChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getFlexRayChannelStart());
        }
    }
    
    /**
     * The camera general items are in the list, so they receive the package's camera start as
     * well.
     */
    private void doCameraCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allCameraChannels = getAllCameraChannels();
        for (NodeItem ch : allCameraChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getCameraChannelStart());
        }
    }
    
    private void doDigitalInCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        // This call also resets the DI package ids to those of their providers before the configs
        // are looked up.
        List<NodeItem> allDigitalInChannels = getAllDigitalInChannels();
        for (NodeItem ch : allDigitalInChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getDigitalInChannelStart());
        }
    }
    
    private void doAnalogCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        // As with digital in, collecting first copies provider package ids onto the analog
        // channels and common items.
        List<NodeItem> allAnalogChannels = getAllAnalogChannels();
        for (NodeItem ch : allAnalogChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getAnalogChannelStart());
        }
    }
    
    private void doLINCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<NodeItem> allLINChannels = getAllLINChannels();
        for (NodeItem ch : allLINChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getLinChannelStart());
        }
    }
    
    private void doCANCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        // CAN channels and common list items take the package's canChannelStart.
        List<NodeItem> allCANChannels = getAllCANChannels();
        for (NodeItem ch : allCANChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getCanChannelStart());
        }
    }
    
    private void doFpgaECascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        // FPGA-E socket entries take the package's fpgaEChannelStart.
        List<NodeItem> allFpgaEChannels = getAllFpgaEChannels();
        for (NodeItem ch : allFpgaEChannels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getFpgaEChannelStart());
        }
    }
    
    private List<DBCANConfigInterface> getDBCANConfigFiles() {
        return new ArrayList<DBCANConfigInterface>(confManagerLookup.lookupAll(DBCANConfigInterface.class));
    }
    
    /**
     * DBC configs are keyed by their own package id and share the CAN channel start with
     * doCANCascading.
     */
    private void doDBCCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<DBCANConfigInterface> allDBCConfigs = getDBCANConfigFiles();
        for (DBCANConfigInterface ch : allDBCConfigs) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
            ch.setTslOffset(curProperty.getCanChannelStart());
        }
    }
    
    /**
     * CCP/XCP models come straight from the lookup, not from channel providers, and take the
     * package's ccpXcpChannelStart.
     */
    private void doCCPXCPCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
        List<CCPXCPModelBase> allCCPXCPModels = getAllCcpXcpModels();
        for (CCPXCPModelBase model : allCCPXCPModels) {
            TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(model.getPackageId());
            model.setTslOffset(curProperty.getCcpXcpChannelStart());
        }
    }
    
    /**
     * Offsets are handed out once per package id and remembered across calls, so a package keeps
     * the offset it got first even if providers are later added or reordered. The counter starts
     * after the outputs of packages already in the map and only advances for new package ids. For example, with
     * two new packages whose providers have 4 and 2 outputs, the first gets offset 1 and the
     * second gets 5.
     */
    private void doDigitalOutCascading() {
        // The map is created on the first call only; later calls reuse it so earlier assignments
        // are kept.
        if(digitalOutOffetsMap == null) {
            digitalOutOffetsMap = new HashMap<>();
        }
        // Numbering starts at 1 when no package is known yet; no TSL config value is used for
        // digital outputs.
        int offset = 1;
        // The first pass finds the next free offset: the highest stored offset plus that
        // provider's current channel count. With map {7=1} and the package-7 provider now holding
        // 3 channels, offset becomes max(1, 1 + 3) = 4.
        for (DigitalOutChannelProvider knownProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            for(NodeItem ch : knownProvider.getDigitalOutChannels()) {
                if(digitalOutOffetsMap.containsKey(ch.getPackageId())) {
                    offset = Math.max(offset, digitalOutOffetsMap.get(ch.getPackageId()) + knownProvider.getDigitalOutChannels().size());
                }
            }
        }
        // In the second pass, continuing that example, a new package 9 whose provider has 2
        // channels gets offset 4 and the counter moves to 6.
        for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
            for(NodeItem ch : channelProvider.getDigitalOutChannels()) {
                if(digitalOutOffetsMap.containsKey(ch.getPackageId())) {
                    // Later channels of a package first seen earlier in this pass also land here,
                    // so all outputs of one package share one offset.
                    ch.setTslOffset(digitalOutOffetsMap.get(ch.getPackageId()));
                } else {
                    // Only the first channel of a new package claims the counter; a provider with
                    // no channels records nothing and reserves no block.
                    digitalOutOffetsMap.put(ch.getPackageId(), offset);
                    ch.setTslOffset(offset);
                    // Advances by the provider's whole channel count, reserving a block so the
                    // next new package starts after it.
                    offset+=channelProvider.getDigitalOutChannels().size();
                }
            }
        }
    }
}
