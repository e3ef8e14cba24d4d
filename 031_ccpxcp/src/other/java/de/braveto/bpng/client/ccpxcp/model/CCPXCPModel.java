/*
 * Declares the contract of the CCP/XCP model: its configuration and measurement parts, and a
 * device list that can be added to, removed from and reordered, with change listeners for each
 * kind of change. It also covers device-ID allocation under a limit, license checks, and Ethernet
 * and TSL settings. ImportFactory reads the package ID and the XCP transport selection from it
 * when building device configs.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.ccpxcp.importer.XCPImportTransportSelection;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceAlreadyExistsException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.CCPXCPModelBase;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannelProvider;

import javax.swing.event.ChangeListener;

public interface CCPXCPModel extends CCPXCPModelBase {
    /**
     * As an interface field it is implicitly public static final; the value 4 sits beside
     * isDeviceLimitReached and the DeviceLimitException declared by createNewDeviceID and
     * addDevice.
     */
    static final int MAX_DEVICES = 4;

    public CCPXCPConfiguration getConfiguration();

    public CCPXCPMeasurement getMeasurment();

    /**
     * pos is a position in the device list, unlike the Integer device IDs taken by
     * supportsShortUpload and createNewDeviceID.
     */
    public void removeDevice(final int pos);

    public void addDeviceRemovedListener(final ChangeListener listener);

    public void removeDeviceRemovedListener(final ChangeListener listener);

    public void addDeviceAddedListener(final ChangeListener listener);

    public void removeDeviceAddedListener(final ChangeListener listener);

    public void addDeviceReorderdListener(final ChangeListener listener);

    public void removeDeviceReorderedListener(final ChangeListener listener);

    public boolean isDeviceLimitReached();

    public int getEcuCount();

    public void reorderIds(final int[] newOrder);

    public Integer createNewDeviceID() throws DeviceLimitException;

    public ConfigVariant getConfigVariant();

    public void resetToDefaultConfiguration();

    /**
     * Declares both DeviceLimitException and DeviceAlreadyExistsException, so callers must handle
     * a full model as well as a duplicate; containsDevice lets them check for the duplicate
     * beforehand.
     */
    public void addDevice(final AbstractDeviceT deviceModel) throws DeviceLimitException, DeviceAlreadyExistsException;

    public void resetTransportInterfaceName();

    public boolean containsDevice(final AbstractDeviceT deviceModel);

    public boolean containsDevice(final DeviceConfig deviceModel);

    public LoggerConnectionCCPXCP getConnection();

    public boolean supportsShortUpload(final Integer deviceID);

    public String getFeatureDisplayName();

    public boolean isCcpLicenseActive();

    public boolean isXcpLicenseActive();

    public void setEthernetCommonProperties(EthernetCommonInterface eth);

    public EthernetCommonInterface getEthernetCommonProperties();

    EthernetSpyChannelProvider getEthernetSpyChannelProvider();

    TSLDeviceTypeProperty getTSLConfig();

    void setEthernetSpyChannelProvider(EthernetSpyChannelProvider ethernetSpyChannelProvider);

    void setTSLConfig(TSLDeviceTypeProperty tslConfig);

    void setConfigLookup(ConfigLookup configLookup);

    ConfigLookup getConfigLookup();

    /**
     * ImportFactory reads this each time it builds an XCPImportA2Lv16 reader, so the selection
     * current at that moment governs which XCP transports an import sees.
     */
    public XCPImportTransportSelection getXCPImportTransportSelection();
}
