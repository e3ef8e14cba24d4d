package de.braveto.bpng.client.log.channelmapping.model;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.config.model.globals.BusID;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.MappingItem;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

/**
 * Represents a mapping of one TSL channel to one TSL channel.
 */
public class Mapping implements PropertyChangeListener, ChangeListener {

  public static final String PROP_MAPPING_BUSID = "busID";
  public static final String PROP_MAPPING_CHANNELID = "channelID";
  public static final String PROP_MAPPING_MAPPINGID = "mapChannelID";
  public static final String PROP_FILTER_LIST = "filterList";

  private BusID busID;

  private int channelID;

  private int mapChannelID;

  private MappingItem actChannel;

  private int actOffset;

  private boolean invalidChannel = false;
  private boolean invalidMapping = false;


  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  private final transient ChangeSupport cs = new ChangeSupport(this);

  private ChannelProvider provider;
  private int packageId;
  private CCPXCPModel lastCcpxcp;

  /**
   * Sets the {@link ChannelProvider} which should be used
   *
   * @param config The {@link Config} which contains all channels
   * @param packageId The associated package id
   */
  public void setTSLChannelProvider(Config config, int packageId) {
    if (config.getLookup().lookup(ChannelProvider.class) != null) {
      provider = config.getLookup().lookup(ChannelProvider.class);
    } else {
      provider = new ChannelProvider(config.getLookup());
    }
    this.packageId = packageId;

    //look for the actual channel
    findActChannel();
  }

  /**
   * @return The busID for the channel
   */
  public BusID getBusID() {
    return busID;
  }

  /**
   * 
   * Set the busID for the mapping. If a change happens, a {@link PropertyChangeEvent} is fired.
   * 
   * @param busID the new busID
   */
  public void setBusID(BusID busID) {
    BusID oldVal = this.busID;
    this.busID = busID;
    findActChannel();
    pcs.firePropertyChange(PROP_MAPPING_BUSID, oldVal, this.busID);
  }

  /**
   * @return The channelID
   */
  public int getChannelID() {
    return channelID;
  }

  /**
   * 
   * Set the channelID for the mapping. If a change happens, a {@link PropertyChangeEvent} is fired.
   * 
   * @param channelID the new channelID
   */
  public void setChannelID(int channelID) {
    int oldValue = this.channelID;
    this.channelID = channelID;
   
    findActChannel();
    pcs.firePropertyChange(PROP_MAPPING_CHANNELID, oldValue, this.channelID);
  }

  /**
   * @return The mapChannelID
   */
  public int getMapChannelID() {
    return mapChannelID;
  }

  /**
   * 
   * Set the mapChannelID for the mapping. If a change happens, a {@link PropertyChangeEvent} is fired.
   * 
   * @param mapChannelID the new mapChannelID
   */
  public void setMapChannelID(int mapChannelID) {
    int oldValue = this.mapChannelID;
    this.mapChannelID = mapChannelID;
    
    if (actChannel != null) {
      actChannel.setMappingActive(true);
      actChannel.setMappingChannelID(this.mapChannelID);
    }    
    pcs.firePropertyChange(PROP_MAPPING_MAPPINGID, oldValue, this.mapChannelID);   
  }

  /**
   * Add a {@link PropertyChangeListener} for a property
   * 
   * @param listener The PropertyChangeListener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    this.pcs.addPropertyChangeListener(listener);
  }

  /**
   * Remove a {@link PropertyChangeListener} for a property
   * 
   * @param listener The PropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    this.pcs.removePropertyChangeListener(listener);
  }

  /**
   * 
   * Adds a {@link ChangeListener} which is informed if the actual channel or its name, device id or offset change
   * 
   * @param listener The {@link ChangeListener}
   */
  public void addChannelChangeListener(ChangeListener listener) {
    cs.addChangeListener(listener);
  }

  @Override
  public String toString() {
    if (actChannel != null) {
      return actChannel.getMappingString();
    }
    return "INVALID CHANNEL!";
  }

  /**
   * 
   * Returns if a validation error of this mapping occurred
   * 
   * @return If a validation error of this mapping occurred
   */
  public boolean isValidationError() {
    return (invalidChannel || invalidMapping);
  }

  /**
   * If there's a validation error in the channel change this mark the channel as "invalid"
   * 
   * @param invalid If the channel is invalid
   */
  public void setInvalidChannel(boolean invalid) {
    this.invalidChannel = invalid;
  }

  /**
   * If there's a validation error in the mapping change this mark the mapping as "invalid"
   * 
   * @param invalid If the mapping is invalid
   */
  public void setInvalidMapping(boolean invalid) {
    this.invalidMapping = invalid;

  }

  /**
   * @return The actual channel of this mapping
   */
  public MappingItem getActChannel() {
    if (actChannel == null) {
      findActChannel();
    }
    return actChannel;
  }

  /**
   * Returns the actual offset of the actual channel
   * 
   * @return The actual offset of the actual channel
   */
  public int getActChannelOffset() {
    return this.actOffset;
  }

  @Override
  public void propertyChange(PropertyChangeEvent pce) {
    switch (pce.getPropertyName()) {
    case "tslOffset":
      // Assumes "tslOffset" events always carry a non-null Integer, otherwise unboxing fails.
      this.actOffset = (Integer) pce.getNewValue();
      cs.fireChange();
      break;
    case "name":
    case "deviceID":
      cs.fireChange();
    }
  }

  @Override
  public void stateChanged(ChangeEvent ce) {
    findActChannel();
  }

  /**
   * Finds the actual channel which is identified by the channelID and the busID. If a channel could be
   * found setup the {@link Mapping} so that future changes are notified.
   */
  public void findActChannel() {
    if (provider == null) {
      //config is not set (yet) - we can not lookup the channels!
      return;
    }
    //unregister change listener - we have to find our new channel
    if (actChannel != null) {
      actChannel.removePropertyChangeListener(this);
      actChannel.setMappingActive(false);
      actChannel.setMappingChannelID(-1);
    }
    if(lastCcpxcp != null) {
      lastCcpxcp.removeDeviceAddedListener(this);
      lastCcpxcp.removeDeviceRemovedListener(this);
    }
    
    actChannel = null;
    lastCcpxcp = null;

    // Throws NullPointerException if the bus ID was never set, because switching on a null enum
    // fails.
    channelSearch: switch (getBusID()) {
    case CAN:
      for (CANChannel ch : provider.getCANChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case LIN:
      for (LINChannel ch : provider.getLINChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case ETHERNET:
      //we have two types of Ethernet channels - normal ethernet and FPGA-E channels;
      //a matching FPGA-E channel replaces a matching normal ethernet channel
      for (EthernetChannel ch : provider.getEthernetChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break;
        }
      }
      for (EthSocketChannel ch : provider.getFpgaEChannels(packageId)) {
        // FPGA-E IDs are stored without the offset of 100, so mapping channel ID 103 matches
        // FPGA-E channel 3. Because this loop runs second, an FPGA-E match overrides the Ethernet
        // match.
        if (ch.getChannelID() == channelID - 100) {//FPGA-E ethernet channels have an offset of 100
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case FLEX_RAY:
      for (FlexRayChannel ch : provider.getFlexRayChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case GPIO:
      for (DIChannel ch : provider.getDigitalInChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case ANALOG:
      for (AIChannel ch : provider.getAnalogChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case SERIAL:
      for (SerialChannel ch : provider.getSerialChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case CAMERA:
      for (CameraChannel ch : provider.getCameraChannels(packageId)) {
        if (ch.getChannelID() == channelID) {
          actChannel = ch;
          actOffset = ch.getTslOffset();
          break channelSearch;
        }
      }
      break;
    case CCP_XCP:
      // Only the model whose package ID matches is used. Within it the loop does not break, so the
      // last device with a matching ID wins. The removed listener is added once per device, and
      // remove is called only once in the next search.
      Collection<? extends CCPXCPModel> coll = provider.getLookup().lookupAll(CCPXCPModel.class);
      for (CCPXCPModel ccpxcp : coll) {
        if (ccpxcp.getPackageId() == packageId) {
          lastCcpxcp = ccpxcp;
          ccpxcp.addDeviceAddedListener(this);
          for (DeviceConfig cfg : ccpxcp.getConfiguration().getDevice()) {
            ccpxcp.addDeviceRemovedListener(this);
            if (cfg.getDeviceID().intValue() == channelID) {
              actChannel = cfg;
              actOffset = cfg.getTslOffset();
            }
          }

        }
      }
      break;
    default:
      break;
    }

    //register listener for changes in underlying channel
    if (actChannel != null) {
      actChannel.addPropertyChangeListener(this);
      
      // When we have found our mapping - its active
      actChannel.setMappingActive(true);
      actChannel.setMappingChannelID(mapChannelID);
    }
    // Fired on every search, even when nothing was found, so listeners can show the channel as
    // invalid.
    cs.fireChange();
  }

  /** Set whether the mapping of the actual channel is active
   * @param active Is the mapping active?
   */
  public void setActive(boolean active) {
    if (actChannel != null) {
      actChannel.setMappingActive(active);
    }
    
  }
  
}
