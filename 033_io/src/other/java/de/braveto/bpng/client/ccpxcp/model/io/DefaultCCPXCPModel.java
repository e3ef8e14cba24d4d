/*
 * Keeps the CCP/XCP device model for one config package: a configuration of device configs and
 * transports, and a measurement of device objects, both built by factories chosen from the
 * package's config version. Devices are added and removed through this model, which keeps the
 * three collections in step, allows at most 4 devices and renumbers IDs to match list positions
 * after each removal. Separate listener sets are told about additions, removals and reorderings.
 * License flags select the display name, and the logger connection is created on first request
 * when none was given.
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
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannelProvider;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.Lookup;

public class DefaultCCPXCPModel implements CCPXCPModel {

    /**
     * The bundle base name comes from the package name with dots turned into slashes, giving
     * "de/braveto/bpng/client/ccpxcp/model/io/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
           DefaultCCPXCPModel.class.getPackage().getName().replace(".", "/")
                    .concat("/Bundle"));

    private static final Logger LOG =
            Logger.getLogger(DefaultCCPXCPModel.class.getName());

    /**
     * Config package passed at construction; it supplies the config version and the package ID
     * used by getPackageId and getFeatureDisplayName.
     */
    private final ConfigPackage configVariant;

    private transient CCPXCPConfiguration configuration;

    private EthernetSpyChannelProvider ethernetSpyChannelProvider;

    private transient CCPXCPMeasurement measurement;

    /**
     * Each listener set is copied before firing, so a listener may add or remove listeners while
     * being notified.
     */
    private final transient Set<ChangeListener> removeListeners = new HashSet<>();
    private final transient Set<ChangeListener> addListeners = new HashSet<>();
    private final transient Set<ChangeListener> reorderListeners = new HashSet<>();

    private LoggerConnectionCCPXCP connection;
    private boolean ccpLicenseActive = false;
    private boolean xcpLicenseActive = false;
    private EthernetCommonInterface ethernetCommonProperties;
    private TSLDeviceTypeProperty tslConfig;

    /**
     * Builds a model with no connection and an empty package of the given version; getConnection
     * then creates a connection on first use.
     */
    public DefaultCCPXCPModel(TMVersionNumber configVersion) {
        this(null, ConfigPackage.createEmpty(configVersion));
    }

    public DefaultCCPXCPModel(LoggerConnectionCCPXCP connection, ConfigPackage sourcePack) {
        this.connection = connection;
        try {
            CCPXCPConfigurationFactory configFactory =
                    CCPXCPConfigurationFactory.createFactory(
                            sourcePack.getConfigVersion());
            CCPXCPMeasurementFactory measureFactory =
                    CCPXCPMeasurementFactory.createFactory(
                            sourcePack.getConfigVersion());

            // If either factory rejects the version, the catch below only logs, and configuration
            // and measurement stay null. Later calls that read them, such as getEcuCount, would
            // then fail.
            setConfiguration(configFactory.createCCPXCPConfiguration());
            setMeasurement(measureFactory.createCCPXCPMeasurement());
        } catch (UnsupportedConfigVersionException ex) {
            LOG.log(Level.SEVERE, "Creation of CCP/XCP data model failed", ex);
        }
        // Assigned after the try block, so the package is kept even when model creation failed.
        this.configVariant = sourcePack;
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
        return configuration.getTslOffset();
    }

    public void setTslOffset(int offset) {
        configuration.setTslOffset(offset);
    }

    /**
     * Property change listeners are accepted and ignored; only the ChangeListener sets below are
     * notified.
     */
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        //no support needed
    }

    public void removePropertyChangeListener(PropertyChangeListener pl) {
        //no support needed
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

    public final void setMeasurement(CCPXCPMeasurement measurement) {
        this.measurement = measurement;
    }

    public void resetScenario() {
        // Iterates over a copy because removeDevice changes the live device list. Each removal
        // renumbers the remaining devices, and getDeviceID is read from the object when it is
        // reached, so it always gives that device's current ID.
        for (DeviceConfig device : new ArrayList<DeviceConfig>(configuration.getDevice())) {
            removeDevice(device.getDeviceID());
        }
    }

    @Override
    public void reorderIds(int[] mutatedIds) {
        // mutatedIds must hold one entry per device and be a permutation of 0..n-1. An
        // out-of-range entry throws ArrayIndexOutOfBoundsException, and a repeated entry leaves a
        // slot null, so the second loop throws.
        if (mutatedIds.length != getEcuCount()) {
            throw new IllegalArgumentException(
                    "Invalid argument: array size differs in length. Expected: "
                    + getEcuCount() + ", actual: " + mutatedIds.length);
        }

        CCPXCPDevicePin[] reordered = new CCPXCPDevicePin[mutatedIds.length];
        // The pin for current position i is placed at slot mutatedIds[i], then given that slot's
        // index as its ID. For example, [2,0,1] gives device 0 ID 2, device 1 ID 0 and device 2 ID
        // 1.
        for (int i = 0; i < mutatedIds.length; i++) {
            int j = mutatedIds[i];
            CCPXCPDevicePin device = new CCPXCPDevicePin(this, i);
            reordered[j] = device;
        }
        for (int j = 0; j < reordered.length; j++) {
            reordered[j].setDeviceID(j);
        }
        fireDeviceReordered();
    }

    @Override
    public void removeDevice(int deviceID) {
        // The device config, its transport and its measurement device are removed by the same ID,
        // because addDevice gives all three the same ID.
        configuration.removeDeviceConfig(deviceID);
        configuration.removeTransport(deviceID);
        measurement.removeDeviceT(deviceID);
        // Renumbers the remaining devices by list position, so removing ID 1 from IDs [0,1,2]
        // leaves [0,1]. This fires the reorder event before the removed event.
        sortDeviceIds();
        fireDeviceRemoved();
    }

    protected void fireDeviceRemoved() {
        ChangeEvent event = new ChangeEvent(this);
        final Set<ChangeListener> copy;
        // Notification order follows the HashSet and is unspecified.
        copy = new HashSet<>(this.removeListeners);
        for (Iterator<ChangeListener> it = copy.iterator(); it.hasNext();) {
            ChangeListener changeListener = it.next();
            changeListener.stateChanged(event);
        }
    }

    @Override
    public Integer createNewDeviceID() throws DeviceLimitException {
        // Throws as soon as 4 devices exist, before any free ID is searched.
        if (getEcuCount() >= 4) {
            throw new DeviceLimitException(String.format("Device limit reached. Only %d devices allowed", 4));
        }
        // Returns the lowest ID in 0..3 not held by a device. With devices 0 and 2 present, the
        // free set is {1,3} and 1 is returned.
        return getFreeIDs().first();
    }

    private SortedSet<Integer> getFreeIDs() {
        SortedSet<Integer> result = new TreeSet<Integer>();
        for (int i = 0; i < 4; i++) {
            result.add(i);
        }
        for (Iterator<DeviceConfig> it = getConfiguration().getDevice().iterator(); it.hasNext();) {
            result.remove(it.next().getDeviceID());
        }
        return result;
    }

    protected void fireDeviceAdded() {
        ChangeEvent event = new ChangeEvent(this);
        final Set<ChangeListener> copy;
        copy = new HashSet<ChangeListener>(this.addListeners);
        for (Iterator<ChangeListener> it = copy.iterator(); it.hasNext();) {
            ChangeListener changeListener = it.next();
            changeListener.stateChanged(event);
        }
    }

    @Override
    public void addDeviceRemovedListener(ChangeListener cl) {
        this.removeListeners.add(cl);
    }

    @Override
    public void removeDeviceRemovedListener(ChangeListener cl) {
        this.removeListeners.remove(cl);
    }

    @Override
    public void addDeviceReorderdListener(ChangeListener cl) {
        this.reorderListeners.add(cl);
    }

    @Override
    public void removeDeviceReorderedListener(ChangeListener cl) {
        this.reorderListeners.remove(cl);
    }

    protected void fireDeviceReordered() {
        ChangeEvent event = new ChangeEvent(this);
        final Set<ChangeListener> copy;
        copy = new HashSet<ChangeListener>(this.reorderListeners);
        for (Iterator<ChangeListener> it = copy.iterator(); it.hasNext();) {
            ChangeListener changeListener = it.next();
            changeListener.stateChanged(event);
        }
    }

    @Override
    public boolean containsDevice(AbstractDeviceT device) {
        // Devices count as equal when their configs share an instance ID, not by object identity
        // or device ID.
        return containsDevice(device.getDeviceConfig());
    }

    @Override
    public boolean containsDevice(DeviceConfig device) {
        for (DeviceConfig deviceConfig : getConfiguration().getDevice()) {
            if (deviceConfig.getInstanceId().equals(device.getInstanceId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addDevice(AbstractDeviceT deviceT) throws DeviceLimitException, DeviceAlreadyExistsException {
        // A duplicate is rejected before an ID is taken, so the device limit is checked only for
        // new devices.
        if (containsDevice(deviceT)) {
            throw new DeviceAlreadyExistsException("Device already exists", deviceT.getDeviceConfig().getName());
        }
        // The new ID is written into the device config, its transport ID and the measurement
        // device before the checks below. If a later step throws, the passed objects keep the new
        // ID even though nothing was added.
        int newId = createNewDeviceID();
        Transport transport = deviceT.getTransport();
        DeviceConfig deviceConfig = deviceT.getDeviceConfig();
        deviceConfig.setDeviceID(newId);
        deviceConfig.setTransportID(newId);
        deviceT.setDeviceID(newId);
        //Limit the number of concurrent devices
        if (getConfiguration().getDevice().size() < 4)        {
            // ensure unique device names
            if (getConfiguration().containsDeviceName(deviceConfig.getName())) {
                deviceConfig.setName(getConfiguration().createUniqueDeviceName());
            }
            // assert consistency before adding to configuration
            deviceT.assertConsistency();
            getConfiguration().addDevice(deviceConfig);
            getConfiguration().addTransport(transport);
            getMeasurment().addDeviceT(deviceT);
            // Sorting by ID keeps list position equal to device ID, which sortDeviceIds relies on
            // when it renumbers by position after a removal.
            Collections.sort(getConfiguration().getDevice(), new IDComparator());
            LOG.log(Level.INFO, "CCP/XCP device added with id: {0}", newId);
            fireDeviceAdded();
        } else {
            throw new DeviceLimitException(String.format("Cannot add Device \"%s\". Only %d devices allowed", deviceConfig.getName(), 4), deviceConfig.getName());
        }
    }

    @Override
    public void addDeviceAddedListener(ChangeListener cl) {
        this.addListeners.add(cl);
    }

    @Override
    public void removeDeviceAddedListener(ChangeListener cl) {
        this.addListeners.remove(cl);
    }

    @Override
    public boolean isDeviceLimitReached() {
        // Uses the same limit of 4 that createNewDeviceID and addDevice enforce.
        return getEcuCount() >= 4;
    }

    @Override
    public int getEcuCount() {
        return getConfiguration().getDevice().size();
    }

    @Override
    public void resetToDefaultConfiguration() {
        // Works the same way as resetScenario and fires removal and reorder events once per
        // device.
        List<DeviceConfig> deviceList = new ArrayList<DeviceConfig>(getConfiguration().getDevice());
        for (DeviceConfig device : deviceList) {
            removeDevice(device.getDeviceID());
        }
    }
    
    @Override
    public String getFeatureDisplayName() {
        StringBuilder append = new StringBuilder();
        // A positive package ID adds a suffix of " - ", the logger constraint label, ": " and the
        // logger name for that ID, looked up through the global Lookup. The suffix goes after
        // whichever base name the license flags select.
        if (getPackageId() > 0) {
            append.append(" - ");
            append.append(BUNDLE.getString("ImportInfo.Category.loggerConstraint" + ".displayName"));
            append.append(": ");
            append.append(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(getPackageId()));
        }
        
        // The name depends on which licenses are active: CCP+XCP, CCP only or XCP only. With
        // neither active, the method throws instead of returning a name.
        if (ccpLicenseActive && xcpLicenseActive) {
            return BUNDLE.getString("DefaultCCPXCPModel.DisplayName.CCPXCP") + append;
        }
        else if (ccpLicenseActive && !xcpLicenseActive) {
            return BUNDLE.getString("DefaultCCPXCPModel.DisplayName.CCP")+ append;
        }
        else if (!ccpLicenseActive && xcpLicenseActive) {
            return BUNDLE.getString("DefaultCCPXCPModel.DisplayName.XCP") + append;
        } else {
            throw new IllegalStateException("At least one of these features should be enabled: CCP, XCP.");
        }
    }

    @Override
    public LoggerConnectionCCPXCP getConnection() {
        // The connection is created on first request. If creation runs out of native memory, a
        // dialog is shown, null is returned and the field stays null, so the next call tries
        // again.
        if (this.connection == null) {
            try {
                this.connection =
                        LoggerConnectionFactory.getInstance().createEmptyConnectionCCPXCP();
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
        }
        return this.connection;
    }

    /**
     * True if the ECU of the type given by deviceID supports short upload.
     *
     * @param deviceID ID of the CCPXCPDevice
     * @return True if the ECU supports short upload
     */
    @Override
    public boolean supportsShortUpload(Integer deviceID) {
        // The device ID is resolved through the configuration; the result depends on that config's
        // own short-upload setting.
        return getConfiguration().findDeviceConfig(deviceID).supportsShortUpload();
    }

    /**
     * Despite its name, this does not sort. It gives each device config, its transport and its
     * measurement device the config's list index as ID. Each config must have a matching
     * measurement device for deviceT to be set.
     */
    private void sortDeviceIds() {
        List<DeviceConfig> devices = getConfiguration().getDevice();
        for (int i = 0; i < devices.size(); i++) {
            DeviceConfig device = devices.get(i);
            // find corresponding measurement device
            AbstractDeviceT deviceT = getMeasurment().findDevice(device);
            // renumber ids according to the list positions
            device.setDeviceID(i);
            device.setTransportID(i);
            deviceT.setDeviceID(i);
        }
        fireDeviceReordered();
    }

    /**
     * Comparator that orders device configurations by their device ID.
     */
    private static class IDComparator implements Comparator<DeviceConfig>, Serializable {

        private static final long serialVersionUID = -1L;

        @Override
        public int compare(DeviceConfig object1, DeviceConfig object2) {
            // Compares IDs by their natural order; it is used only after addDevice to restore ID
            // order in the list.
            return object1.getDeviceID().compareTo(object2.getDeviceID());
        }
    }

    @Override
    public boolean isCcpLicenseActive() {
        return ccpLicenseActive;
    }

    /**
     * The CCP and XCP flags only feed isCcpLicenseActive, isXcpLicenseActive and the display name
     * choice in getFeatureDisplayName.
     */
    public void setCcpLicenseActive(boolean ccpLicenseActive) {
        this.ccpLicenseActive = ccpLicenseActive;
    }

    @Override
    public boolean isXcpLicenseActive() {
        return xcpLicenseActive;
    }

    public void setXcpLicenseActive(boolean xcpLicenseActive) {
        this.xcpLicenseActive = xcpLicenseActive;
    }

    public int getPackageId() {
        return this.configVariant.getPackageId();
    }

    /**
     * Channel mapping is not supported: the getters return fixed values (-1, false and an empty
     * string), and the setters ignore their input.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int mappingChannelID) {
        //Not supported
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean mappingActive) {
        //Not supported
    }

    public String getMappingString() {
        return "";
    }

    @Override
    public EthernetCommonInterface getEthernetCommonProperties() {
        // The Ethernet properties, spy channel provider and TSL config below are held here only
        // for callers; nothing else in this model reads them.
        return ethernetCommonProperties;
    }

    @Override
    public void setEthernetCommonProperties(EthernetCommonInterface connectionProperties) {
        this.ethernetCommonProperties=connectionProperties;
    }

    @Override
    public EthernetSpyChannelProvider getEthernetSpyChannelProvider() {
        return ethernetSpyChannelProvider;
    }

    @Override
    public void setEthernetSpyChannelProvider(EthernetSpyChannelProvider provider) {
        this.ethernetSpyChannelProvider = provider;
    }

    @Override
    public TSLDeviceTypeProperty getTSLConfig() {
        return this.tslConfig;
    }

    @Override
    public void setTSLConfig(TSLDeviceTypeProperty config) {
        this.tslConfig = config;
    }

}
