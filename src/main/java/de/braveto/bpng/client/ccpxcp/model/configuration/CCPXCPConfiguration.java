package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.TSLItem;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Root element of the TM Client configuration file (CCPXCPConfiguration.xml)
 */
public class CCPXCPConfiguration implements ConfigRoot, DeviceConfigProvider, TSLItem, IUnmarshallable, IMarshallable {
    /**
     * List of TM Client CCP specific elements as defined in CCPXCPConfiguration.xml
     */
    private CcpConfig ccpConfig = new CcpConfig();
    /**
     * List of TM Client XCP specific elements as defined in CCPXCPConfiguration.xml
     */
    private XcpConfig xcpConfig = new XcpConfig();
    /**
     * Absolute path and filename of the derivative backup archive
     */
    private String backupArchive;
    /**
     * Not read by any shown code; kept only as a bean property with its getter and setter.
     */
    private String schemaLocation;
    /**
     * Holds the CAN channels
     */
    private final transient CANChannelContainer canChannels = new CANChannelContainer();
    /**
     * If false, all devices are deactivated after unmarshalling
     */
    private boolean allActive = true;
    /**
     * Transient, so it is not persisted; the factory assigns a fresh instance after each load from
     * a stream.
     */
    private transient CanDBC canDBC;
    /**
     * Pushed into every device and Ethernet transport by setPackageId; devices added later do not
     * receive it automatically.
     */
    private int packageId;
    /**
     * Defaults to true for configurations that never set it.
     */
    private boolean seedKeySupported = true;
    /**
     * Version of the used configuration file
     */
    private TMVersionNumber configVersion;
    /**
     * Variant of the configuration package this file belongs to
     */
    private transient ConfigVariant configVariant;

    /**
     * Return the canDBC associated with the current configuration.
     * A new CanDBC will be created from settings after loading the file.
     * @return The canDBC.
     */
    @Override
    public CanDBC getCanDBC() {
        return canDBC;
    }

    /**
     * Set the canDBC that should be associated with the current configuration.
     * @param canDBC The canDBC to set.
     */
    public void setCanDBC(CanDBC canDBC) {
        this.canDBC = canDBC;
    }

    /**
     * Get the CCP configuration element/section
     * @return The CCP configuration element/section
     */
    public CcpConfig getCcpConfig() {
        return ccpConfig;
    }

    /**
     * Setter for property ccpConfig.
     * @param ccpConfig New value of property ccpConfig.
     */
    public void setCcpConfig(CcpConfig ccpConfig) {
        // The new section's devices take the current configVersion, which may still be null if the
        // version has not been set yet.
        this.ccpConfig = ccpConfig;
        for (CCPDeviceConfig cfg : ccpConfig.getCcpDevice()) {
            cfg.setConfigVersion(configVersion);
        }
    }

    /**
     * Get the XCP configuration element/section
     * @return The XCP configuration element/section
     */
    public XcpConfig getXcpConfig() {
        return xcpConfig;
    }

    /**
     * Setter for property xcpConfig.
     * @param xcpConfig New value of property xcpConfig.
     */
    public void setXcpConfig(XcpConfig xcpConfig) {
        // The same version propagation as in setCcpConfig, applied to the XCP devices.
        this.xcpConfig = xcpConfig;
        for (XCPDeviceConfig cfg : xcpConfig.getXcpDevice()) {
            cfg.setConfigVersion(configVersion);
        }
    }

    /**
     * Get list of CCP devices defined in configuration 
     * @return List of CCP devices defined in configuration
     */
    public List<CCPDeviceConfig> getCcpDevice() {
        return ccpConfig.getCcpDevice();
    }

    /**
     * Setter for property ccpDevice.
     * @param ccpDevice New value of property ccpDevice.
     */
    public void setCcpDevice(List<CCPDeviceConfig> ccpDevice) {
        ccpConfig.setCcpDevice(ccpDevice);
    }

    /**
     * Get list of XCP devices defined in configuration 
     * @return List of XCP devices defined in configuration
     */
    public List<XCPDeviceConfig> getXcpDevice() {
        return xcpConfig.getXcpDevice();
    }

    /**
     * Setter for property xcpDevice.
     * @param xcpDevice New value of property xcpDevice.
     */
    public void setXcpDevice(List<XCPDeviceConfig> xcpDevice) {
        xcpConfig.setXcpDevice(xcpDevice);
    }

    /**
     * Getter for property ccpTransport.
     * @return Value of property ccpTransport.
     */
    public List<CCPTransport> getCcpTransport() {
        return ccpConfig.getCcpTransport();
    }

    /**
     * Setter for property ccpTransport.
     * @param ccpTransport New value of property ccpTransport.
     */
    public void setCcpTransport(List<CCPTransport> ccpTransport) {
        ccpConfig.setCcpTransport(ccpTransport);
    }

    /**
     * Getter for property canTransport.
     * @return Value of property canTransport.
     */
    public List<CANTransport> getCanTransport() {
        return xcpConfig.getCanTransport();
    }

    /**
     * Setter for property canTransport.
     * @param canTransport New value of property canTransport.
     */
    public void setCanTransport(List<CANTransport> canTransport) {
        xcpConfig.setCanTransport(canTransport);
    }

    /**
     * Getter for property ethernetTransport.
     * @return Value of property ethernetTransport.
     */
    public List<EthernetTransport> getEthernetTransport() {
        return xcpConfig.getEthernetTransport();
    }

    /**
     * Setter for property ethernetTransport.
     * @param ethernetTransport New value of property ethernetTransport.
     */
    public void setEthernetTransport(List<EthernetTransport> ethernetTransport) {
        xcpConfig.setEthernetTransport(ethernetTransport);
    }

    /**
     * Returns the backupArchive.
     * @return The backup archive, or an empty string if none is set.
     */
    public String getBackupArchive() {
        if (backupArchive == null) {
            return "";
        }

        return backupArchive;
    }

    /**
     * Sets the backupArchive.
     * @param value New name for archive.
     */
    public void setBackupArchive(String value) {
        this.backupArchive = value;
    }

    /**
     * The first match wins, CCP devices before XCP ones. Returns null when no device matches. A
     * null deviceID throws NullPointerException.
     */
    @Override
    public DeviceConfig findDeviceConfig(Integer deviceID) {
        for (DeviceConfig dev : getDevice()) {
            if (deviceID.equals(dev.getDeviceID())) {
                return dev;
            }
        }
        return null;
    }

    /**
     * Checks whether all the devices have unique device ids.
     * 
     * @return <code>true</code> if all devices have unique device ids, otherwise <code>false</code>.
     */
    public boolean deviceIDsUnique() {
        // Uses the same combined CCP plus XCP list, so an ID duplicated across the two sections
        // also counts as a collision.
        Set<Integer> deviceIDs = new HashSet<>(getDevice().size());
        for (DeviceConfig device : getDevice()) {
            if (deviceIDs.contains(device.getDeviceID())) {
                return false;
            }
            deviceIDs.add(device.getDeviceID());
        }
        return true;
    }
    
    /**
     * Searches the CCP, CAN and Ethernet transport configs and returns the
     * transport configuration with the matching transport id.
     * @param transportID Transport id to match
     * @return Transport config if found, otherwise null.
     */
    public Transport findTransport(Integer transportID) {
        // Searched in a fixed order (CCP, then CAN, then Ethernet), so if IDs overlap across
        // kinds, the CCP transport wins.
        Transport result = ccpConfig.findCCPTransport(transportID);
        if (result != null) {
            return result;
        }

        result = xcpConfig.findCANTransport(transportID);
        if (result != null) {
            return result;
        }

        result = xcpConfig.findEthernetTransport(transportID);
        if (result != null) {
            return result;
        }

        return null;
    }

    /**
     * Returns concatenated list of the ccp devices and xcp devices.
     * 
     * @return The concatenated list of the ccp devices and xcp devices.
     */
    @Override
    public List<DeviceConfig> getDevice() {
        // A new list is built on each call, so adding to or removing from it does not change the
        // configuration; use addDevice and removeDeviceConfig for that.
        List<DeviceConfig> deviceConfigList = new ArrayList<DeviceConfig>(4);
        deviceConfigList.addAll(ccpConfig.getCcpDevice());
        deviceConfigList.addAll(xcpConfig.getXcpDevice());
        return deviceConfigList;
    }

    /**
     * Returns concatenated list of all the transport elements.
     * 
     * @return List of all the transport elements.
     */
    public List<Transport> getTransport() {
        List<Transport> result = new ArrayList<Transport>(xcpConfig.getEthernetTransport().size()
                + ccpConfig.getCcpTransport().size() + xcpConfig.getCanTransport().size());
        result.addAll(ccpConfig.getCcpTransport());
        result.addAll(xcpConfig.getCanTransport());
        result.addAll(xcpConfig.getEthernetTransport());
        return result;
    }

    /**
     * Returns concatenated list of the active transport elements.
     * 
     * @return List of active transport elements.
     */
    public List<Transport> getActiveTransports() {
        List<Transport> result = new ArrayList<Transport>();

        // Looks up each active device's transport by its device ID, so a transport is expected to
        // share its device's ID. If none is found, a null entry is added to the result.
        for (DeviceConfig device : getDevice()) {
            if (device.isActive()) {
                result.add(findTransport(device.getDeviceID()));
            }
        }
        return result;
    }

    /**
     * Adds the device configuration.
     * 
     * @param deviceConfig Device configuration to add.
     */
    public void addDevice(DeviceConfig deviceConfig) {
        if (deviceConfig instanceof CCPDeviceConfig) {
            ccpConfig.addDevice((CCPDeviceConfig) deviceConfig);
        } else if (deviceConfig instanceof XCPDeviceConfig) {
            xcpConfig.addDevice((XCPDeviceConfig) deviceConfig);
        } else {
            // Only CCP and XCP devices can be stored. Any other DeviceConfig type is rejected
            // rather than silently dropped. A null argument fails with a NullPointerException
            // here.
            throw new IllegalStateException(String.format("Unknown device type: %s", deviceConfig.getClass().getName()));
        }
    }

    /**
     * Adds the transport configuration.
     * 
     * @param transport Transport configuration to add.
     */
    public void addTransport(Transport transport) {
        if (transport instanceof CCPTransport) {
            ccpConfig.addTransport((CCPTransport) transport);
        } else if (transport instanceof CANTransport) {
            xcpConfig.addCanTransport((CANTransport) transport);
        } else if (transport instanceof EthernetTransport) {
            xcpConfig.addEthernetTransport((EthernetTransport) transport);
        } else {
            throw new IllegalStateException(String.format("Unknown transport type: %s", transport.getClass().getName()));
        }
    }

    /**
     * Removes the transport configuration with the matching transport id.
     * 
     * @param deviceID Transport id whose configuration should be removed.
     */
    public void removeTransport(int deviceID) {
        // All three transport lists are scanned, so every transport with this ID is removed,
        // including duplicates in different lists.
        removeTransport(ccpConfig.getCcpTransport().iterator(), deviceID);
        removeTransport(xcpConfig.getCanTransport().iterator(), deviceID);
        removeTransport(xcpConfig.getEthernetTransport().iterator(), deviceID);
    }

    @Override
    public int getTslOffset() {
        // Only the XCP offset is returned. After setTslOffset the two sections hold the same
        // value, so either would do.
        return xcpConfig.getTslOffset();
    }

    @Override
    public void setTslOffset(int offset) {
        xcpConfig.setTslOffset(offset);
        ccpConfig.setTslOffset(offset);
    }

    @Override
    public int getMappingChannelID() {
        // Fixed values mean this root never takes part in channel mapping itself.
        return -1;
    }

    @Override
    public void setMappingChannelID(int id) {
    // Only to satisfy TSLItem interface
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public String getMappingString() {
        return "";
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
    // Only to satisfy TSLItem interface
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Only to satisfy TSLItem interface
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    // Only to satisfy TSLItem interface
    }

    /**
     * Removes the transport configuration with the matching transport id
     * using the iterator.
     * 
     * @param iter Iterator of transport configuration list to use.
     * @param deviceID Transport id of configuration to remove.
     */
    private void removeTransport(Iterator<? extends Transport> iter, int deviceID) {
        while (iter.hasNext()) {
            Transport current = iter.next();
            // Iterator.remove is used so the list can shrink during the loop without a
            // ConcurrentModificationException.
            if (current.getTransportID() == deviceID) {
                iter.remove();
            }
        }
    }

    /**
     * Removes the device configuration with the matching device id.
     * 
     * @param deviceID Identifier of the device configuration to be removed.
     */
    public void removeDeviceConfig(int deviceID) {
        // Removes matching devices from both lists. Their transports are left in place;
        // removeTransport handles those.
        removeDeviceConfig(ccpConfig.getCcpDevice().iterator(), deviceID);
        removeDeviceConfig(xcpConfig.getXcpDevice().iterator(), deviceID);
    }

    /**
     * Removes the given device configuration from the given iterator, if found.
     * 
     * @param iter Iterator of a list of device configurations.
     * @param deviceID Id of device configuration.
     */
    private void removeDeviceConfig(Iterator<? extends DeviceConfig> iter, int deviceID) {
        while (iter.hasNext()) {
            DeviceConfig current = iter.next();
            if (current.getDeviceID() == deviceID) {
                iter.remove();
            }
        }
    }

    /**
     * Checks whether name is already in use for device configuration.
     * @param name Name to compare against existing names.
     * @return {@code true}, if the name exists, otherwise {@code false}.
     */
    public boolean containsDeviceName(String name) {
        for (DeviceConfig device : getDevice()) {
            // Calls equals on the device's name, so a device with a null name throws here.
            if (device.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get list of unique device configuration names.
     *
     * @return List of unique device configuration names.
     */
    private Set<String> getDeviceNames() {
        List<DeviceConfig> devices = getDevice();
        Set<String> result = new HashSet<>();
        for (DeviceConfig device : devices) {
            result.add(device.getName());
        }
        return result;
    }

    /**
     * Create a unique device configuration name.
     * @return A unique device configuration name.
     */
    public String createUniqueDeviceName() {
        Set<String> deviceNames = getDeviceNames();

        String newName;
        // Tries ECU_1, ECU_2, and so on, returning the first free name; with ECU_1 and ECU_2
        // taken, the result is ECU_3.
        int index = 1;
        do {
            newName = String.format("ECU_%d", index);
            index++;
        } while (deviceNames.contains(newName));
        return newName;
    }

    /**
     * Retrieves the available CAN channels.
     * @return The CAN channel container.
     */
    @Override
    public CANChannelContainer getCanChannels() {
        return canChannels;
    }

    /**
     * Getter for property ccpDevice.
     * @return Value of property ccpDevice.
     */
    public Collection<CCPDeviceConfig> getCCPDevice() {
        return ccpConfig.getCcpDevice();
    }

    /**
     * Getter for property xcpDevice.
     * @return Value of property xcpDevice.
     */
    public Collection<XCPDeviceConfig> getXCPDevice() {
        return xcpConfig.getXcpDevice();
    }

    /**
     * Getter for property schemaLocation.
     * @return Value of property schemaLocation.
     */
    public String getSchemaLocation() {
        return schemaLocation;
    }

    /**
     * Setter for property schemaLocation.
     * @param schemaLocation New value of property schemaLocation.
     */
    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    /**
     *
     * @return true, if at least one device is marked active.
     */
    public boolean isAllActive() {
        // Despite the name, this returns true when any single device is active, not all. It does
        // not read the allActive field.
        for (DeviceConfig x : getDevice()) {
            if (x.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Getter for property seedKeySupported.
     * @return Value of property seedKeySupported.
     */
    public boolean isSeedAndKeySupported() {
        return seedKeySupported;
    }

    /**
     * Seed and key can be used for a device when the configuration supports it and the device
     * offers it.
     * @param device The device configuration.
     * @return true if seed and key is supported for the device.
     */
    public boolean isSeedAndKeySupportedForDevice(DeviceConfig device) {
        return isSeedAndKeySupported() && device.supportsSeedAndKey();
    }

    /**
     * Setter for property seedKeySupported.
     * @param seedKeySupported New value of property seedKeySupported.
     */
    public void setSeedAndKeySupported(boolean seedKeySupported) {
        this.seedKeySupported = seedKeySupported;
    }

    /**
     * Only consulted by afterUnmarshalling; setting it has no effect on devices already loaded.
     */
    public void setAllActiveInitValue(boolean allActiveInitValue) {
        this.allActive = allActiveInitValue;
    }

    /**
     * When allActive is false, every loaded device is switched off. When it is true, the devices'
     * flags are left unchanged.
     */
    public void afterUnmarshalling() {
        for (DeviceConfig x : getDevice()) {
            if (!allActive) {
                x.setActive(false);
            }
        }
    }

    /**
     * Only devices and Ethernet transports receive the ID; CCP and CAN transports are not updated.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
        for (DeviceConfig x : getDevice()) {
            x.setPackageId(packageId);
        }
        for (EthernetTransport x : getEthernetTransport()) {
            x.setPackageId(packageId);
        }
    }
    //~ Methods ----------------------------------------------------------------

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_CCPXCP;
    }

    @Override
    public int getPackageId() {
        return this.packageId;
    }

    /**
     * Getter for property configVersion.
     * @return Value of property configVersion.
     */
    public TMVersionNumber getConfigVersion() {
        return configVersion;
    }

    /**
     * Setter for property configVersion.
     * @param configVersion New value of property configVersion.
     */
    public void setConfigVersion(TMVersionNumber configVersion) {
        // Also pushes the version into every current device, so each device config carries the
        // file's version.
        this.configVersion = configVersion;
        for (CCPDeviceConfig cfg : ccpConfig.getCcpDevice()) {
            cfg.setConfigVersion(configVersion);
        }
        for (XCPDeviceConfig cfg : xcpConfig.getXcpDevice()) {
            cfg.setConfigVersion(configVersion);
        }
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * Sets the config variant; its config version becomes the version of this file.
     * @param configVariant The config variant.
     */
    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
        setConfigVersion(configVariant.getConfigVersion());
    }

    //~ JiBX runtime code ------------------------------------------------------
    // BEGIN JIBX AREA 

    /**
     * JiBX unmarshal.
     * @param CONTEXT 
     * @throws org.jibx.runtime.JiBXException 
     */
    public void unmarshal(IUnmarshallingContext CONTEXT) throws JiBXException {
        // Delegates to the unmarshaller registered under this class's mapping name in the active
        // JiBX binding.
        IUnmarshaller u = CONTEXT.getUnmarshaller(JiBX_getName());
        u.unmarshal(this, CONTEXT);
    }

    /**
     * JiBX mapping name.
     * @return JiBX mapping name.
     */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration";
    }

    /**
     * JiBX class name.
     * @return JiBX class name.
     */
    public String JiBX_className() {
        return "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration";
    }

    /**
     * JiBX marshal.
     * @param CONTEXT 
     * @throws org.jibx.runtime.JiBXException 
     */
    public void marshal(IMarshallingContext CONTEXT) throws JiBXException {
        IMarshaller m = CONTEXT.getMarshaller(JiBX_getName());
        m.marshal(this, CONTEXT);
    }

    /**
     * JiBX binding factory list.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v01Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory|";
    // END JIBX AREA 
}
