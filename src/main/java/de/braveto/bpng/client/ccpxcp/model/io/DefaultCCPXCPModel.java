/*
 * Holds the CCP/XCP device setup for one configuration package: a configuration with device
 * configs and transports, and a measurement with matching device entries, both built by factories
 * chosen from the package's config version. Devices are added and removed through this class so
 * that all three lists stay in step, and at most four devices are held. After each change the
 * device IDs are made to match list positions, and registered ChangeListeners hear of additions,
 * removals and reorders. The logger connection is created on first request, and the CCP and XCP
 * license flags decide the feature's display name.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPDevicePin;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfigurationFactory;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurementFactory;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class DefaultCCPXCPModel implements CCPXCPModel {
    private static final Logger LOG = Logger.getLogger(DefaultCCPXCPModel.class.getName());
    /**
     * Supplies the config version and the package ID; it is set after the factories run, so it is
     * present even when model creation fails.
     */
    private final ConfigPackage configVariant;
    /**
     * Both this and the measurement stay null if the constructor hits an unsupported config
     * version, and most methods below then fail on first use.
     */
    private transient CCPXCPConfiguration configuration;
    private EthernetSpyChannelProvider ethernetSpyChannelProvider;
    private transient CCPXCPMeasurement measurement;
    /**
     * The three listener sets are HashSets, so adding a listener twice has no extra effect and the
     * order in which listeners are told is not fixed.
     */
    private final transient Set<ChangeListener> removeListeners;
    private final transient Set<ChangeListener> addListeners;
    private final transient Set<ChangeListener> reorderListeners;
    private LoggerConnectionCCPXCP connection;
    /**
     * Together with the XCP flag this picks the name from getFeatureDisplayName; with both false
     * that method throws.
     */
    private boolean ccpLicenseActive = false;
    private boolean xcpLicenseActive = false;
    private EthernetCommonInterface ethernetCommonProperties;
    private TSLDeviceTypeProperty tslConfig;
    private ConfigLookup lookup;

    public DefaultCCPXCPModel(TMVersionNumber configVersion) {
        // No connection is passed here; getConnection creates an empty one on first call.
        this(null, ConfigPackage.createEmpty(configVersion));
    }

    public DefaultCCPXCPModel(final LoggerConnectionCCPXCP connection, final ConfigPackage sourcePack) {
        reorderListeners = new HashSet<ChangeListener>();
        addListeners = new HashSet<ChangeListener>();
        removeListeners = new HashSet<ChangeListener>();
        this.connection = connection;

        try {
            // Both factories are chosen by the same config version, so configuration and
            // measurement match that version.
            final CCPXCPConfigurationFactory configFactory = CCPXCPConfigurationFactory.createFactory(sourcePack.getConfigVersion());
            final CCPXCPMeasurementFactory measureFactory = CCPXCPMeasurementFactory.createFactory(sourcePack.getConfigVersion());
            setConfiguration(configFactory.createCCPXCPConfiguration());
            setMeasurement(measureFactory.createCCPXCPMeasurement());
        } catch (final UnsupportedConfigVersionException ex) {
            // The error is only logged, so the object is still built, with null configuration and
            // measurement.
            LOG.log(Level.SEVERE, "Creation of CCP/XCP data model failed", ex);
        }
        configVariant = sourcePack;
    }

    @Override
    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public int getTslOffset() {
        // Delegates to the configuration, so it needs a model that was created without a version
        // error.
        return configuration.getTslOffset();
    }

    public void setTslOffset(int offset) {
        configuration.setTslOffset(offset);
    }

    /**
     * Property change listeners are accepted and dropped; this model only reports through the
     * ChangeListener sets.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public CCPXCPConfiguration getConfiguration() {
        return configuration;
    }

    public final void setConfiguration(CCPXCPConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public CCPXCPMeasurement getMeasurment() {
        return measurement;
    }

    final public void setMeasurement(CCPXCPMeasurement measurement) {
        this.measurement = measurement;
    }

    /**
     * Removes every device one by one, so each removal renumbers the rest and fires its own
     * reorder and removal events.
     */
    public void resetScenario() {
        // iterate over a copy, removeDevice modifies the device list
        for (DeviceConfig device : new ArrayList<DeviceConfig>(configuration.getDevice())) {
            removeDevice(device.getDeviceID());
        }
    }

    @Override
    public void reorderIds(int[] mutatedIds) {
        // The array must have one entry per device, and its values must be a permutation of
        // 0..n-1: a value out of range throws ArrayIndexOutOfBoundsException, and a repeated value
        // leaves a slot null that fails in the next loop.
        if (mutatedIds.length != getEcuCount()) {
            throw new IllegalArgumentException("Invalid argument: array size differs in length. Expected: "
                    + getEcuCount() + ", actual: " + mutatedIds.length);
        }
        CCPXCPDevicePin[] reordered = new CCPXCPDevicePin[mutatedIds.length];
        // The pin for the device at position i goes into slot mutatedIds[i]; with {1, 0} and two
        // devices, device 0's pin lands in slot 1 and device 1's pin in slot 0.
        for (int i = 0; i < mutatedIds.length; i++) {
            int j = mutatedIds[i];
            CCPXCPDevicePin device = new CCPXCPDevicePin(this, i);
            reordered[j] = device;
        }
        // Each pin is then given its slot index as the new device ID, so in the example device 0
        // becomes 1 and device 1 becomes 0.
        for (int j = 0; j < reordered.length; j++) {
            reordered[j].setDeviceID(j);
        }
        fireDeviceReordered();
    }

    @Override
    public void removeDevice(int deviceID) {
        // The device config, the transport with the same ID and the measurement entry are removed
        // together, before the remaining IDs are renumbered.
        configuration.removeDeviceConfig(deviceID);
        configuration.removeTransport(deviceID);

        measurement.removeDeviceT(deviceID);
        // Renumbering fires the reorder event, so reorder listeners hear of it before removal
        // listeners do.
        sortDeviceIds();
        fireDeviceRemoved();
    }

    protected void fireDeviceRemoved() {
        ChangeEvent event = new ChangeEvent(this);
        // Listeners are called on a copy, so a listener may add or remove listeners while being
        // notified without breaking the loop.
        Set<ChangeListener> copy = new HashSet<ChangeListener>(removeListeners);
        for (ChangeListener listener : copy) {
            listener.stateChanged(event);
        }
    }

    @Override
    public Integer createNewDeviceID() throws DeviceLimitException {
        // Four is the fixed device limit, and the same limit is used in getFreeIDs, addDevice and
        // isDeviceLimitReached.
        if (getEcuCount() >= 4) {
            throw new DeviceLimitException(String.format(
                    "Device limit reached. Only %d devices allowed",
                    4));
        } else {
            // Returns the lowest ID in 0..3 not held by any device; with devices holding IDs 0 and
            // 2 the result is 1.
            return getFreeIDs().first();
        }
    }

    private SortedSet<Integer> getFreeIDs() {
        // Starts from all four IDs and removes each one in use; an ID outside 0..3 is ignored.
        SortedSet<Integer> result = new TreeSet<Integer>();
        for (int i = 0; i < 4; i++) {
            result.add(i);
        }
        for (DeviceConfig device : getConfiguration().getDevice()) {
            result.remove(device.getDeviceID());
        }
        return result;
    }

    protected void fireDeviceAdded() {
        ChangeEvent event = new ChangeEvent(this);
        Set<ChangeListener> copy = new HashSet<ChangeListener>(addListeners);
        for (ChangeListener listener : copy) {
            listener.stateChanged(event);
        }
    }

    @Override
    public void addDeviceRemovedListener(ChangeListener listener) {
        removeListeners.add(listener);
    }

    @Override
    public void removeDeviceRemovedListener(ChangeListener listener) {
        removeListeners.remove(listener);
    }

    @Override
    public void addDeviceReorderdListener(ChangeListener listener) {
        reorderListeners.add(listener);
    }

    @Override
    public void removeDeviceReorderedListener(ChangeListener listener) {
        reorderListeners.remove(listener);
    }

    protected void fireDeviceReordered() {
        ChangeEvent event = new ChangeEvent(this);
        Set<ChangeListener> copy = new HashSet<ChangeListener>(reorderListeners);
        for (ChangeListener listener : copy) {
            listener.stateChanged(event);
        }
    }

    @Override
    public boolean containsDevice(AbstractDeviceT device) {
        return containsDevice(device.getDeviceConfig());
    }

    @Override
    public boolean containsDevice(DeviceConfig device) {
        // Compares instance IDs only; names and device IDs play no part.
        for (DeviceConfig deviceConfig : getConfiguration().getDevice()) {
            if (deviceConfig.getInstanceId().equals(device.getInstanceId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addDevice(AbstractDeviceT deviceT) throws DeviceLimitException, DeviceAlreadyExistsException {
        // A device whose instance ID is already present is rejected before an ID is reserved.
        if (containsDevice(deviceT)) {
            throw new DeviceAlreadyExistsException("Device already exists", deviceT.getDeviceConfig().getName());
        }

        // Throws DeviceLimitException when four devices exist; otherwise the new ID fills the
        // lowest gap.
        final int newId = createNewDeviceID();
        final Transport transport = deviceT.getTransport();
        final DeviceConfig deviceConfig = deviceT.getDeviceConfig();
        // The config, its transport ID and the measurement device all receive the same ID, the
        // same link that sortDeviceIds keeps up later.
        deviceConfig.setDeviceID(newId);
        deviceConfig.setTransportID(newId);
        deviceT.setDeviceID(newId);

        // The limit of four is checked once more before the device is stored.
        if (getConfiguration().getDevice().size() < 4) {
            // A clash of names is resolved by renaming the new device, not by rejecting it.
            if (getConfiguration().containsDeviceName(deviceConfig.getName())) {
                deviceConfig.setName(getConfiguration().createUniqueDeviceName());
            }
            deviceT.assertConsistency();
            getConfiguration().addDevice(deviceConfig);
            getConfiguration().addTransport(transport);
            getMeasurment().addDeviceT(deviceT);
            // Sorting by ID puts a device that filled a gap, such as ID 1 between 0 and 2, back at
            // its matching list position.
            Collections.sort(getConfiguration().getDevice(), new IDComparator());
            LOG.log(Level.INFO, "CCP/XCP device added with id: {0}", newId);
            fireDeviceAdded();
        } else {
            throw new DeviceLimitException(String.format(
                    "Cannot add Device \"%s\". Only %d devices allowed", deviceConfig.getName(),
                    4), deviceConfig.getName());
        }
    }

    @Override
    public void addDeviceAddedListener(ChangeListener listener) {
        addListeners.add(listener);
    }

    @Override
    public void removeDeviceAddedListener(ChangeListener listener) {
        addListeners.remove(listener);
    }

    @Override
    public boolean isDeviceLimitReached() {
        // True once four devices are held.
        return getEcuCount() >= 4;
    }

    @Override
    public int getEcuCount() {
        return getConfiguration().getDevice().size();
    }

    @Override
    public void resetToDefaultConfiguration() {
        // Same effect as resetScenario, and it iterates over a copy for the same reason.
        final List<DeviceConfig> deviceList = new ArrayList<DeviceConfig>(getConfiguration().getDevice());
        for (DeviceConfig device : deviceList) {
            removeDevice(device.getDeviceID());
        }
    }

    @Override
    public String getFeatureDisplayName() {
        final StringBuilder suffix = new StringBuilder();
        // A positive package ID adds " - ", the logger constraint label and the logger name looked
        // up for that ID from the default Lookup.
        if (getPackageId() > 0) {
            suffix.append(" - ");
            suffix.append(
                    NbBundle.getMessage(DefaultCCPXCPModel.class, "ImportInfo.Category.loggerConstraint.displayName"));
            suffix.append(": ");
            CurrentTslLoggerListInterface loggerList
                    = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
            suffix.append(loggerList.getDisplayNameForMbnr(getPackageId()));
        }
        // Both licenses give the CCP/XCP name, one license gives the name for that protocol alone,
        // and the suffix is appended in each case.
        if (ccpLicenseActive && xcpLicenseActive) {
            return NbBundle.getMessage(DefaultCCPXCPModel.class, "DefaultCCPXCPModel.DisplayName.CCPXCP") + suffix;
        } else if (ccpLicenseActive && !xcpLicenseActive) {
            return NbBundle.getMessage(DefaultCCPXCPModel.class, "DefaultCCPXCPModel.DisplayName.CCP") + suffix;
        } else if (!ccpLicenseActive && xcpLicenseActive) {
            return NbBundle.getMessage(DefaultCCPXCPModel.class, "DefaultCCPXCPModel.DisplayName.XCP") + suffix;
        }
        // Reached only when neither license flag is set.
        throw new IllegalStateException("At least one of these features should be enabled: CCP, XCP.");
    }

    @Override
    public LoggerConnectionCCPXCP getConnection() {
        // The empty connection is created once and kept for later calls.
        if (connection == null) {
            try {
                connection = LoggerConnectionFactory.getInstance().createEmptyConnectionCCPXCP();
            } catch (BpngClientLibOutOfMemoryException ex) {
                // On out-of-memory from the native library a dialog is shown and null is returned,
                // so a later call tries again.
                ex.showDialog();
                return null;
            }
        }
        return connection;
    }

    @Override
    public boolean supportsShortUpload(Integer deviceID) {
        // Looks up the device config by ID and asks it whether short upload is supported.
        return getConfiguration().findDeviceConfig(deviceID).supportsShortUpload();
    }

    private void sortDeviceIds() {
        List<DeviceConfig> devices = getConfiguration().getDevice();
        // Gives each device its list position as device ID and transport ID, and sets the same ID
        // on its measurement entry; after ID 1 is removed from [0, 1, 2], the device that had ID 2
        // gets ID 1.
        for (int i = 0; i < devices.size(); i++) {
            DeviceConfig device = devices.get(i);
            // Each config must have a matching measurement entry, since the result is used without
            // a null check.
            AbstractDeviceT deviceT = getMeasurment().findDevice(device);
            device.setDeviceID(i);
            device.setTransportID(i);
            deviceT.setDeviceID(i);
        }
        fireDeviceReordered();
    }

    /**
     * Orders device configs by device ID in ascending order.
     */
    private static class IDComparator implements Comparator<DeviceConfig>, Serializable {
        private static final long serialVersionUID = -1L;

        @Override
        public int compare(final DeviceConfig object1, final DeviceConfig object2) {
            return object1.getDeviceID().compareTo(object2.getDeviceID());
        }
    }

    @Override
    public boolean isCcpLicenseActive() {
        return ccpLicenseActive;
    }

    public void setCcpLicenseActive(final boolean ccpLicenseActive) {
        this.ccpLicenseActive = ccpLicenseActive;
    }

    @Override
    public boolean isXcpLicenseActive() {
        return xcpLicenseActive;
    }

    public void setXcpLicenseActive(final boolean xcpLicenseActive) {
        this.xcpLicenseActive = xcpLicenseActive;
    }

    public int getPackageId() {
        return configVariant.getPackageId();
    }

    /**
     * The mapping methods are fixed answers: channel -1, mapping inactive, an empty mapping
     * string, and setters that change nothing.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int mappingChannelID) {
        // nothing to do
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean mappingActive, boolean firePC) {
        // nothing to do
    }

    public String getMappingString() {
        return "";
    }

    @Override
    public EthernetCommonInterface getEthernetCommonProperties() {
        return ethernetCommonProperties;
    }

    @Override
    public void setEthernetCommonProperties(EthernetCommonInterface ethernetCommonProperties) {
        this.ethernetCommonProperties = ethernetCommonProperties;
    }

    @Override
    public EthernetSpyChannelProvider getEthernetSpyChannelProvider() {
        return ethernetSpyChannelProvider;
    }

    @Override
    public void setEthernetSpyChannelProvider(EthernetSpyChannelProvider ethernetSpyChannelProvider) {
        this.ethernetSpyChannelProvider = ethernetSpyChannelProvider;
    }

    @Override
    public TSLDeviceTypeProperty getTSLConfig() {
        return tslConfig;
    }

    @Override
    public void setTSLConfig(TSLDeviceTypeProperty tslConfig) {
        this.tslConfig = tslConfig;
    }

    @Override
    public void setConfigLookup(ConfigLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public ConfigLookup getConfigLookup() {
        return lookup;
    }
}
