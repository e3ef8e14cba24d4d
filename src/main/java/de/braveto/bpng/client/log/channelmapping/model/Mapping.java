/*
 * Ties one logged channel, identified by bus type and channel ID, to a mapped channel ID, and
 * keeps a live link to the matching configuration item. Once setTSLChannelProvider has supplied a
 * channel provider and package id, findActChannel releases the previously linked item and searches
 * that bus's channels. It marks the match mapping-active with mapChannelID and subscribes to its
 * property changes. Changing the bus or channel ID reruns the search. Each search, and each change
 * to the linked item's name, device ID or TSL offset, goes to the channel change listeners, while
 * changes to this mapping's own fields go to separate property listeners.
 */
package de.braveto.bpng.client.log.channelmapping.model;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.MappingItem;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;
import org.openide.util.NbBundle;

public class Mapping implements PropertyChangeListener, ChangeListener {

    public static final String PROP_MAPPING_BUSID = "busID";
    public static final String PROP_MAPPING_CHANNELID = "channelID";
    public static final String PROP_MAPPING_MAPPINGID = "mapChannelID";
    public static final String PROP_FILTER_LIST = "filterList";

    private BusID busID;
    private int channelID;
    private int mapChannelID;
    /**
     * Configuration item currently matched by busID and channelID; it is null while no provider is
     * set or nothing matches.
     */
    private MappingItem actChannel;
    /**
     * TSL offset of the matched item, refreshed on each match and on its tslOffset events; it is
     * left unchanged when no item matches.
     */
    private int actOffset;
    /**
     * Both flags are set from outside; isValidationError reports true if either one is set.
     */
    private boolean invalidChannel = false;
    private boolean invalidMapping = false;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Notifies listeners added through addChannelChangeListener after every channel search and
     * after relevant property changes of the linked item.
     */
    private final transient ChangeSupport cs = new ChangeSupport(this);

    private ChannelProvider provider;
    private int packageId;
    /**
     * CCP/XCP model this mapping registered device listeners with, kept so the next search can
     * unregister them.
     */
    private CCPXCPModel lastCcpxcp;

    public Mapping() {
    }

    /**
     * Uses a ChannelProvider already in the config's lookup, otherwise builds one over that
     * lookup. config must be non-null, and busID must already be set, because the search switches
     * on busID and switching on a null enum throws NullPointerException.
     */
    public void setTSLChannelProvider(Config config, int packageId) {
        if (config.getLookup().lookup(ChannelProvider.class) != null) {
            this.provider = config.getLookup().lookup(ChannelProvider.class);
        } else {
            this.provider = new ChannelProvider(config.getLookup());
        }
        this.packageId = packageId;
        findActChannel();
    }
//----- BusID ------------------------------------------------------------------------------------
  
    /**
     * @return the busID
     */
    public BusID getBusID() {
        return busID;
    }

    /**
     * @param busID the busID to set
     */
    public void setBusID(BusID busID) {
        BusID oldVal = this.busID;
        this.busID = busID;
        // Re-resolves before firing, so a listener reading getActChannel sees the item for the new
        // bus.
        findActChannel();
        pcs.firePropertyChange(PROP_MAPPING_BUSID, oldVal, this.busID);
    }
  
//----- ChannelID --------------------------------------------------------------------------------
    
    /**
     * @return the channelID
     */
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelID the channelID to set
     */
    public void setChannelID(int channelID) {
        int oldValue = this.channelID;
        this.channelID = channelID;
        findActChannel();
        pcs.firePropertyChange(PROP_MAPPING_CHANNELID, oldValue, this.channelID);
    }
  
 //----- MapChannelID ----------------------------------------------------------------------------
   
    /**
     * @return the mapChannelID
     */
    public int getMapChannelID() {
        return mapChannelID;
    }

    /**
     * @param mapChannelID the mapChannelID to set
     */
    public void setMapChannelID(int mapChannelID) {
        int oldValue = this.mapChannelID;
        this.mapChannelID = mapChannelID;
        // Pushes the new ID directly to the linked item instead of searching again; with no linked
        // item the ID is only stored, and the next successful findActChannel applies it.
        if (actChannel != null) {
            actChannel.setMappingActive(true);
            actChannel.setMappingChannelID(this.mapChannelID);
        }
        pcs.firePropertyChange(PROP_MAPPING_MAPPINGID, oldValue, this.mapChannelID);
    }
  
 //----- PropertyChangeSupport -------------------------------------------------------------------
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void addChannelChangeListener(ChangeListener listener) {
        cs.addChangeListener(listener);
    }

//----- ToString --------------------------------------------------------------------------------
    
    @Override
    public String toString() {
        // Display text comes from the linked item; without one, it is the localized
        // invalid-channel message from the bundle.
        if (actChannel != null) {
            return actChannel.getMappingString();
        }
        return NbBundle.getMessage(Mapping.class,"Mapping.invalidChannel");
    }
  
  
//----- Validation ----------------------------------------------------------------------------

    public boolean isValidationError() {
        return invalidChannel || invalidMapping;
    }
    
    public void setInvalidChannel(boolean invalid) {
        this.invalidChannel = invalid;
    }

    public void setInvalidMapping(boolean invalid) {
        this.invalidMapping = invalid;
    }

    /**
     * Retries the search when unlinked; the result is still null if no provider is set or nothing
     * matches.
     */
    public MappingItem getActChannel() {
        if (actChannel == null) {
            findActChannel();
        }
        return actChannel;
    }
    public int getActChannelOffset() {
        return actOffset;
    }

    /**
     * Handles events from the linked item: name and deviceID changes only notify channel
     * listeners, and tslOffset caches the new offset first; other properties are ignored. The cast
     * expects a non-null Integer, since unboxing null throws.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            case "name":
            case "deviceID":
                cs.fireChange();
                break;
            case "tslOffset":
                actOffset = (Integer) evt.getNewValue();
                cs.fireChange();
                break;
        }
    }

    /**
     * Any ChangeEvent delivered to this object triggers a full re-resolve of the linked channel.
     */
    public void stateChanged(ChangeEvent e) {
        findActChannel();
    }

    /**
     * Without a provider, nothing changes and no event fires. Otherwise the old item is detached
     * first, which removes the listener, clears its active flag and resets its mapping ID to -1,
     * so an item that no longer matches is not left marked by this mapping.
     */
    public void findActChannel() {
        if (provider == null) {
            return;
        }
        if (actChannel != null) {
            actChannel.removePropertyChangeListener(this);
            actChannel.setMappingActive(false);
            actChannel.setMappingChannelID(-1);
        }
        if (lastCcpxcp != null) {
            lastCcpxcp.removeDeviceAddedListener(this);
            lastCcpxcp.removeDeviceRemovedListener(this);
        }
        actChannel = null;
        lastCcpxcp = null;

        // Within each bus, the first channel whose ID equals channelID is taken; for CAN with
        // channelID 2, the loop stops at the first CAN channel reporting ID 2. With no default
        // branch, bus types not listed leave actChannel null.
        switch (getBusID()) {
            case ANALOG:
                for (AIChannel ch : provider.getAnalogChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case CAMERA:
                for (CameraChannel ch : provider.getCameraChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case CAN:
                for (CANChannel ch : provider.getCANChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case CCP_XCP:
                // CCP/XCP matches devices of each model belonging to this package instead of
                // channels, and subscribes to that model's device events; with no break, the last
                // device whose ID equals channelID is taken.
                for (CCPXCPModel ccpxcp : provider.getLookup().lookupAll(CCPXCPModel.class)) {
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
            case ETHERNET:
                for (EthernetChannel ch : provider.getEthernetChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                // FPGA socket channels are addressed with channel IDs offset by 100
                for (EthSocketChannel ch : provider.getFpgaEChannels(packageId)) {
                    // Example: channelID 103 matches the socket channel with ID 3. This loop runs
                    // even after a plain Ethernet match, so a socket match replaces it.
                    if (ch.getChannelID() == (channelID - 100)) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case FLEX_RAY:
                for (FlexRayChannel ch : provider.getFlexRayChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case GPIO:
                for (DIChannel ch : provider.getDigitalInChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case LIN:
                for (LINChannel ch : provider.getLINChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case SERIAL:
                for (SerialChannel ch : provider.getSerialChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
            case MII:
                for (EthernetSpyChannel ch : provider.getEthernetSpyChannels(packageId)) {
                    if (ch.getChannelID() == channelID) {
                        actChannel = ch;
                        actOffset = ch.getTslOffset();
                        break;
                    }
                }
                break;
        }
        // Claims the found item: subscribes to its events so name, device ID and offset changes
        // reach this mapping, marks it active and applies the current mapChannelID.
        if (actChannel != null) {
            actChannel.addPropertyChangeListener(this);
            actChannel.setMappingActive(true);
            actChannel.setMappingChannelID(mapChannelID);
        }
        // Fires even when no item matched, so listeners also learn when the mapping has lost its
        // channel.
        cs.fireChange();
    }

    public void setActive(boolean active) {
        // Toggles only the item's active flag; the mapping ID and listener stay in place, and the
        // next findActChannel sets the flag to true again.
        if (actChannel != null) {
            actChannel.setMappingActive(active);
        }
    }

    // Additional declarations
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.channelmapping.JiBX_bindingFactory|";
}
