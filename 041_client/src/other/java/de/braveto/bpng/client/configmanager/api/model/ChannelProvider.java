/*
 * Collects channel models of several bus and I/O kinds from a Lookup and stamps each with a TSL
 * offset. The offset comes from the TSLDeviceTypeProperty whose package id matches the item's.
 * doCascading runs every cascade in one pass, while propertyChange reruns only the cascades tied
 * to the changed start property. Each kind has three queries: channels filtered by package id, all
 * channels plus common entries, and channels only. Digital-out offsets are not read from a config;
 * they are counted here, and the map and counter fields carry them from one call to the next.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.config.model.globals.BusID;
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
 * Listens to the TSL device-type properties so that a changed channel start value is pushed to the
 * channels and configs that depend on it.
 */
public class ChannelProvider implements PropertyChangeListener {

  /**
   * Source of every provider, model and config queried here; each query calls lookupAll again, so
   * results reflect what the lookup holds at call time.
   */
  private final Lookup confManagerLookup;
  /**
   * Package id to the first digital-out offset given to that package; created on first use and
   * never cleared, so a package keeps its offset across calls.
   */
  private HashMap<Integer, Integer> digitalOutOffetsMap;
  /**
   * Next unused digital-out offset; starts at 1, only grows, and is written back at the end of
   * doDigitalOutCascading.
   */
  private int digitalOutNextOffset = 1;

  /**
   * Registers as listener only on the TSL property objects present in the lookup at this moment;
   * ones added afterwards send no events here.
   */
  public ChannelProvider(Lookup confManagerLookup) {
    this.confManagerLookup = confManagerLookup;
    for (TSLDeviceTypeProperty p : this.getTSLConfigFiles()) {
      p.addPropertyChangeListener(this);
    }
  }

  public Lookup getLookup() {
    return confManagerLookup;
  }

  /**
   * Recomputes offsets for every kind. Digital out runs last and takes no TSL list, because its
   * offsets come from the running counter instead of a start property.
   */
  public void doCascading() {
    ConfigFileList<TSLDeviceTypeProperty> tslConfigurations = getTSLConfigFiles();
    doCANCascading(tslConfigurations);
    doDBCCascading(tslConfigurations, BusID.CAN);
    doDBCCascading(tslConfigurations, BusID.FLEX_RAY);
    doDBCCascading(tslConfigurations, BusID.LIN);
    doLINCascading(tslConfigurations);
    doSerialCascading(tslConfigurations);
    doEthernetCascading(tslConfigurations);
    doCameraCascading(tslConfigurations);
    doFlexRayCascading(tslConfigurations);
    doDigitalInCascading(tslConfigurations);
    doAnalogCascading(tslConfigurations);
    doFpgaECascading(tslConfigurations);
    doCCPXCPCascading(tslConfigurations);
    doDigitalOutCascading();
  }

  /**
   * Maps a changed start property to the cascades that read it; CAN, FlexRay and LIN also refresh
   * the database configs for that bus. Unknown names, and any digital-out change, do nothing. The
   * event's old and new values are not used; the cascades read the current start back from the
   * configs.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    ConfigFileList<TSLDeviceTypeProperty> tslFiles = getTSLConfigFiles();
    switch (evt.getPropertyName()) {
      case "digitalInChannelStart":
        doDigitalInCascading(tslFiles);
        break;
      case "analogChannelStart":
        doAnalogCascading(tslFiles);
        break;
      case "cameraChannelStart":
        doCameraCascading(tslFiles);
        break;
      case "ethernetChannelStart":
        doEthernetCascading(tslFiles);
        break;
      case "flexRayChannelStart":
        doDBCCascading(tslFiles, BusID.FLEX_RAY);
        doFlexRayCascading(tslFiles);
        break;
      case "ccpXcpChannelStart":
        doCCPXCPCascading(tslFiles);
        break;
      case "canChannelStart":
        doDBCCascading(tslFiles, BusID.CAN);
        doCANCascading(tslFiles);
        break;
      case "linChannelStart":
        doDBCCascading(tslFiles, BusID.LIN);
        doLINCascading(tslFiles);
        break;
      case "serialChannelStart":
        doSerialCascading(tslFiles);
        break;
      case "fpgaEChannelStart":
        doFpgaECascading(tslFiles);
        break;
      default:
        break;
    }
  }

  /**
   * Builds a new list on every call; final, so the constructor's call cannot reach a subclass
   * override.
   */
  public final ConfigFileList<TSLDeviceTypeProperty> getTSLConfigFiles() {
    return new ConfigFileList<>(confManagerLookup.lookupAll(TSLDeviceTypeProperty.class));
  }

  // device type dependent configuration classes

  public List<CANChannel> getCANChannels(int packageId) {
    // Collects the CAN channels of the given package from every CAN provider, keeping lookup
    // order; empty when nothing matches.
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
   * Channels plus each provider's CAN common list, typed as NodeItem so that both kinds receive a
   * TSL offset in doCANCascading.
   */
  public List<NodeItem> getAllCANChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
      result.addAll(channelProvider.getCANChannels());
      result.addAll(channelProvider.getCANCommonList());
    }
    return result;
  }

  /**
   * Channels only, without the common entries that getAllCANChannels adds.
   */
  public List<Channel> getAllCANBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (CANChannelProvider channelProvider : confManagerLookup.lookupAll(CANChannelProvider.class)) {
      result.addAll(channelProvider.getCANChannels());
    }
    return result;
  }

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
   * A provider's common entry is added only when present, right after that provider's channels.
   */
  public List<NodeItem> getAllLINChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
      result.addAll(channelProvider.getLINChannels());
      if (channelProvider.getLINCommon() != null) {
        result.add(channelProvider.getLINCommon());
      }
    }
    return result;
  }

  public List<Channel> getAllLINBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (LINChannelProvider channelProvider : confManagerLookup.lookupAll(LINChannelProvider.class)) {
      result.addAll(channelProvider.getLINChannels());
    }
    return result;
  }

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
   * Same shape as the LIN query: per provider, its channels followed by its common entry if it has
   * one.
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

  public List<Channel> getAllSerialBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (SerialChannelProvider channelProvider : confManagerLookup.lookupAll(SerialChannelProvider.class)) {
      result.addAll(channelProvider.getSerialChannels());
    }
    return result;
  }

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
   * The common properties entry is included so that doEthernetCascading offsets it too.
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

  public List<Channel> getAllEthernetBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (EthernetChannelProvider channelProvider : confManagerLookup.lookupAll(EthernetChannelProvider.class)) {
      result.addAll(channelProvider.getEthernetChannels());
    }
    return result;
  }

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

  public List<Channel> getAllCameraBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (CameraChannelProvider channelProvider : confManagerLookup.lookupAll(CameraChannelProvider.class)) {
      result.addAll(channelProvider.getCameraChannels());
    }
    return result;
  }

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
   * Digital out has no common entry; doDigitalOutCascading walks the providers itself instead of
   * using this list.
   */
  public List<NodeItem> getAllDigitalOutChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
      result.addAll(channelProvider.getDigitalOutChannels());
    }
    return result;
  }

  /**
   * FpgaE channels are the providers' Ethernet socket lists, filtered by package id.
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
   * With no common entry for this kind, this returns the same items as getAllFpgaEBusChannels.
   */
  public List<NodeItem> getAllFpgaEChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
      result.addAll(channelProvider.getEthernetSocketList());
    }
    return result;
  }

  public List<Channel> getAllFpgaEBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (EthSocketChannelProvider channelProvider : confManagerLookup.lookupAll(EthSocketChannelProvider.class)) {
      result.addAll(channelProvider.getEthernetSocketList());
    }
    return result;
  }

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

  public List<Channel> getAllFlexRayBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (FlexRayChannelProvider channelProvider : confManagerLookup.lookupAll(FlexRayChannelProvider.class)) {
      result.addAll(channelProvider.getFlexRayChannels());
    }
    return result;
  }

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
   * Overwrites each channel's package id with its provider's before adding it, so this getter
   * changes the models. All channels come first; the common entries follow in a second pass and
   * are stamped the same way. getDigitalInChannels(int) filters on whatever package id is stored,
   * so its result can differ before and after this runs.
   */
  public List<NodeItem> getAllDigitalInChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
      for (DIChannel channel : channelProvider.getDIChannels()) {
        channel.setPackageId(channelProvider.getPackageId());
        result.add(channel);
      }
    }
    for (DIChannelProvider commonProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
      if (commonProvider.getDICommon() != null) {
        commonProvider.getDICommon().setPackageId(commonProvider.getPackageId());
        result.add(commonProvider.getDICommon());
      }
    }
    return result;
  }

  /**
   * Reads the channels without resetting their package ids, unlike getAllDigitalInChannels.
   */
  public List<Channel> getAllDigitalInBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (DIChannelProvider channelProvider : confManagerLookup.lookupAll(DIChannelProvider.class)) {
      result.addAll(channelProvider.getDIChannels());
    }
    return result;
  }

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
   * Same two-pass shape as getAllDigitalInChannels: each channel's package id is reset from its
   * provider, and the common entries come after all channels.
   */
  public List<NodeItem> getAllAnalogChannels() {
    List<NodeItem> result = new ArrayList<>();
    for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
      for (AIChannel channel : channelProvider.getAIChannels()) {
        channel.setPackageId(channelProvider.getPackageId());
        result.add(channel);
      }
    }
    for (AIChannelProvider commonProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
      if (commonProvider.getAICommon() != null) {
        commonProvider.getAICommon().setPackageId(commonProvider.getPackageId());
        result.add(commonProvider.getAICommon());
      }
    }
    return result;
  }

  public List<Channel> getAllAnalogBusChannels() {
    List<Channel> result = new ArrayList<>();
    for (AIChannelProvider channelProvider : confManagerLookup.lookupAll(AIChannelProvider.class)) {
      result.addAll(channelProvider.getAIChannels());
    }
    return result;
  }

  /**
   * Groups AI providers by package id, each list in lookup order. Example: providers with ids 2,
   * 4, 2 give {2: [first, third], 4: [second]}.
   */
  public HashMap<Integer, ArrayList<AIChannelProvider>> getAnalogChannelProvider() {
    Collection<? extends AIChannelProvider> aiProviders = confManagerLookup.lookupAll(AIChannelProvider.class);
    HashMap<Integer, ArrayList<AIChannelProvider>> aiChannelProvider = new HashMap<>();
    for (AIChannelProvider provider : aiProviders) {
      if (aiChannelProvider.containsKey(provider.getPackageId())) {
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
    result.addAll(confManagerLookup.lookupAll(CCPXCPModelBase.class));
    return result;
  }

  /**
   * Returns the first model whose package id matches, or null when none does, so callers must
   * handle null.
   */
  public CCPXCPModelBase getCcpXcpModelConfig(int packageId) {
    for (CCPXCPModelBase ccpxcp : this.getAllCcpXcpModels()) {
      if (ccpxcp.getPackageId() == packageId) {
        return ccpxcp;
      }
    }

    return null;
  }

  /**
   * Each serial item, common entry included, gets the serial start of the TSL config with its
   * package id. Items whose package has no config keep their old offset.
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

  /**
   * Same rule with the Ethernet start.
   */
  private void doEthernetCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
    List<NodeItem> allEthernetChannels = getAllEthernetChannels();
    for (NodeItem ch : allEthernetChannels) {
      TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
      if (curProperty != null) {
        ch.setTslOffset(curProperty.getEthernetChannelStart());
      }
    }
  }

  /**
   * Uses the FlexRay start for channels and the common entry; doDBCCascading handles the FlexRay
   * database side separately.
   */
  private void doFlexRayCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
    List<NodeItem> allFlexRayChannels = getAllFlexRayChannels();
    for (NodeItem ch : allFlexRayChannels) {
      TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
      if (curProperty != null) {
        ch.setTslOffset(curProperty.getFlexRayChannelStart());
      }
    }
  }

  /**
   * Camera channels and the optional general entry both take the camera start.
   */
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
   * getAllDigitalInChannels resets each package id from its provider first, so the lookup below
   * matches the provider's package.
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
   * Same as the digital-in cascade, with the analog start; package ids are reset from the
   * providers before matching.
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

  /**
   * Covers the CAN common list entries as well as the channels.
   */
  private void doCANCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
    List<NodeItem> allCANChannels = getAllCANChannels();
    for (NodeItem ch : allCANChannels) {
      TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
      if (curProperty != null) {
        ch.setTslOffset(curProperty.getCanChannelStart());
      }
    }
  }

  /**
   * Socket channels take the FpgaE start; items without a matching config are left as they are.
   */
  private void doFpgaECascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations) {
    List<NodeItem> allFpgaEChannels = getAllFpgaEChannels();
    for (NodeItem ch : allFpgaEChannels) {
      TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
      if (curProperty != null) {
        ch.setTslOffset(curProperty.getFpgaEChannelStart());
      }
    }
  }

  // database classes 
  private List<DBCANConfigInterface> getDBCANConfigFiles() {
    // Copies the lookup result into a new list, in lookup order.
    return new ArrayList<>(confManagerLookup.lookupAll(DBCANConfigInterface.class));
  }

  /**
   * One database config holds an offset per bus, so the bus is passed to setTslOffset and each
   * call updates only that bus. Example: across the three calls in doCascading, a config of
   * package 3 receives the CAN, FlexRay and LIN starts of package 3's TSL config.
   */
  private void doDBCCascading(ConfigFileList<TSLDeviceTypeProperty> tslConfigurations, BusID bus) {
    List<DBCANConfigInterface> allDBCConfigs = getDBCANConfigFiles();
    for (DBCANConfigInterface ch : allDBCConfigs) {
      TSLDeviceTypeProperty curProperty = tslConfigurations.getConfigWithPackageId(ch.getPackageId());
      if (curProperty != null) {
        switch (bus) {
          case CAN:
            ch.setTslOffset(curProperty.getCanChannelStart(), bus);
            break;
          case FLEX_RAY:
            ch.setTslOffset(curProperty.getFlexRayChannelStart(), bus);
            break;
          case LIN:
            ch.setTslOffset(curProperty.getLinChannelStart(), bus);
            break;
          // Other bus ids leave the config unchanged.
          default:
        }
      }
    }
  }

  /**
   * Uses the CCP/XCP start; models without a matching TSL config keep their offset.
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

  // doesn't directly work like others over the channels directly but over the different packages
  private void doDigitalOutCascading() {
    // Created lazily; the constructor does not set it.
    if (digitalOutOffetsMap == null) {
      digitalOutOffetsMap = new HashMap<>();
    }
    // offset continues from where earlier calls stopped, so a package first seen on a later call
    // is numbered after the offsets kept from earlier calls.
    int offset = digitalOutNextOffset;
    for (DigitalOutChannelProvider channelProvider : confManagerLookup.lookupAll(DigitalOutChannelProvider.class)) {
      for (NodeItem ch : channelProvider.getDigitalOutChannels()) {
        // A package already in the map reuses its stored offset, even if its provider's channel
        // count has changed since.
        if (digitalOutOffetsMap.containsKey(ch.getPackageId())) {
          ch.setTslOffset(digitalOutOffetsMap.get(ch.getPackageId()));
        } else {
          // The first channel of an unseen package fixes that package's offset; later channels of
          // the same package take the map branch above.
          digitalOutOffetsMap.put(ch.getPackageId(), offset);
          ch.setTslOffset(offset);
          // Advances by the size of the whole provider list. Example: starting at 1, a provider
          // with 3 channels of package 5 gives package 5 offset 1 and moves the offset to 4. A
          // next provider with 2 channels of package 7 then gets 4 and leaves 6.
          offset += channelProvider.getDigitalOutChannels().size();
        }
      }
    }
    // Stored so that the next call numbers newly seen packages from here.
    digitalOutNextOffset = offset;
  }
}
