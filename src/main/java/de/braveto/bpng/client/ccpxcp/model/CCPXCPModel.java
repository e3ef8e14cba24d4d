/*
 * Contract for a device model split into a configuration part and a measurement part, both keyed
 * by integer device ID. It caps devices at MAX_DEVICES, notifies ChangeListener subscribers when
 * devices are added, removed or reordered, and hands out new IDs. It also carries license flags,
 * the config version and variant, and Ethernet, TSL and config-lookup collaborators that are set
 * from outside.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceAlreadyExistsException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CCPXCPModelBase;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;

import javax.swing.event.ChangeListener;

public interface CCPXCPModel extends CCPXCPModelBase {
    /**
     * Interface fields are implicitly static and final, so every implementation shares this cap of
     * four devices.
     */
    public static final int MAX_DEVICES = 4;

    public CCPXCPConfiguration getConfiguration();

    public CCPXCPMeasurement getMeasurment();

    public void removeDevice(int deviceID);

    public void addDeviceRemovedListener(ChangeListener listener);

    public void removeDeviceRemovedListener(ChangeListener listener);

    public void addDeviceAddedListener(ChangeListener listener);

    public void removeDeviceAddedListener(ChangeListener listener);

    public void addDeviceReorderdListener(ChangeListener listener);

    public void removeDeviceReorderedListener(ChangeListener listener);

    public boolean isDeviceLimitReached();

    public int getEcuCount();

    /**
     * The array gives the new device order; the interface does not say whether its entries are old
     * IDs or positions, so check the implementation before calling.
     */
    public void reorderIds(int[] order);

    /**
     * Returns a boxed Integer and declares DeviceLimitException, so callers must handle the case
     * where no further ID can be handed out.
     */
    public Integer createNewDeviceID() throws DeviceLimitException;

    public TMVersionNumber getConfigVersion();

    public ConfigVariant getConfigVariant();

    public void resetToDefaultConfiguration();

    /**
     * Both checked exceptions must be handled by callers; which conditions raise each is left to
     * the implementation.
     */
    public void addDevice(AbstractDeviceT deviceT) throws DeviceLimitException,
            DeviceAlreadyExistsException;

    /**
     * The two overloads check membership from either side, by measurement entry or by
     * configuration entry.
     */
    public boolean containsDevice(AbstractDeviceT deviceT);

    public boolean containsDevice(DeviceConfig deviceConfig);

    public LoggerConnectionCCPXCP getConnection();

    /**
     * Takes a boxed Integer, so null can be passed; how it is handled is up to the implementation.
     */
    public boolean supportsShortUpload(Integer deviceID);

    public String getFeatureDisplayName();

    public boolean isCcpLicenseActive();

    public boolean isXcpLicenseActive();

    /**
     * The Ethernet, TSL and lookup collaborators below are injected and read back through plain
     * setter and getter pairs.
     */
    public void setEthernetCommonProperties(EthernetCommonInterface ethernetCommonProperties);

    public EthernetCommonInterface getEthernetCommonProperties();

    public EthernetSpyChannelProvider getEthernetSpyChannelProvider();

    public TSLDeviceTypeProperty getTSLConfig();

    public void setEthernetSpyChannelProvider(EthernetSpyChannelProvider ethernetSpyChannelProvider);

    public void setTSLConfig(TSLDeviceTypeProperty tslConfig);

    public void setConfigLookup(ConfigLookup configLookup);

    public ConfigLookup getConfigLookup();

}
