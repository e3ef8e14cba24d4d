package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.importer.api.A2LInfoImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPDeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CanTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.EthernetImporter;
import de.braveto.bpng.client.ccpxcp.importer.api.XCPDeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.config.model.globals.EthernetDevice;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;

import java.io.IOException;
import java.io.InputStream;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * This class contains all the methods for the creation of the CCPXCPConfiguration.xml representation.
 */
public class CCPXCPConfigurationFactory {

    /**
     * This is a non-static package-private field, so each factory instance builds its own mapper.
     */
    CCPXCPConfigurationBindingMapper BINDING_MAPPER = new CCPXCPConfigurationBindingMapper();
    private final TMVersionNumber version;
    private TransportFactory transportFactory;
    private DeviceConfigFactory deviceConfigFactory;
    
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(CCPXCPConfigurationFactory.class, bundleKey, args);
    }

    /**
     * Create CCPXCPConfigurationFactory for specific version.
     * @param version The version of the CCPXCPConfiguration.xml
     * @return The create CCPXCPConfigurationFactory object with specified version.
     * @throws UnsupportedConfigVersionException 
     */
    public static CCPXCPConfigurationFactory createFactory(TMVersionNumber version) throws UnsupportedConfigVersionException {
        return new CCPXCPConfigurationFactory(version);
    }

    /**
     * Create a factory for the given configuration version.
     * @param version The version of the CCPXCPConfiguration.xml
     */
    public CCPXCPConfigurationFactory(TMVersionNumber version) {
        this.version = version;
    }

    /**
     * Built lazily on first use and reused afterwards; the factory is not synchronized.
     */
    private DeviceConfigFactory getDeviceConfigFactory() {
        if (deviceConfigFactory == null) {
            deviceConfigFactory = new DeviceConfigFactory(version);
        }
        return deviceConfigFactory;
    }

    private TransportFactory getTransportFactory() {
        if (transportFactory == null) {
            transportFactory = new TransportFactory();
        }
        return transportFactory;
    }

    /**
     * Create a CCPXCPConfiguration with proposed defaults.
     * @return The created CCPXCPConfiguration object.
     */
    public CCPXCPConfiguration createCCPXCPConfiguration() {
        CCPXCPConfiguration result = new CCPXCPConfiguration();
        // Starts with an empty archive path rather than null.
        result.setBackupArchive("");
        result.setConfigVersion(version);
        return result;
    }
    
    /**
     * Create a CCPXCPConfiguration from an InputStream.
     * @param xmlSource The input stream from which to create the object.
     * @return The created CCPXCPConfiguration object.
     * @throws IOException 
     */
    public CCPXCPConfiguration createCCPXCPConfiguration(InputStream xmlSource) throws IOException {
        // The binding is chosen from this factory's version, so the stream must be in that
        // version's format. Afterwards the non-persisted CanDBC is recreated and the version is
        // pushed down to all loaded devices.
        CCPXCPConfiguration result = unmarshall(xmlSource, BINDING_MAPPER.getBindingName(version),
                CCPXCPConfiguration.class);
        result.setCanDBC(createCanDBC());
        result.setConfigVersion(version);
        return result;
    }

    /**
     * create canDBC instance
     * @return 
     */
    protected final CanDBC createCanDBC() {
        return CanDBC.createFromLocalSettings();
    }

    /**
     * Create a deviceConfig for a new device.
     * @param deviceID The device id for the deviceConfig.
     * @param packageId The package id for the deviceConfig.
     * @param devImport The CCPDeviceConfigImport object, which contains the information to use during creation.
     * @param a2lImport Contains information from the A2L file.
     * @return The created CCPDeviceConfig object.
     */
    public CCPDeviceConfig createCCPDeviceConfig(Integer deviceID, int packageId, CCPDeviceConfigImport devImport, A2LInfoImport a2lImport) {
        return getDeviceConfigFactory().createCCPDeviceConfig(deviceID, packageId, devImport, a2lImport);
    }

    /**
     * Create a CCPTransport for an existing deviceConfig
     * @param deviceConfig The deviceConfig for which to create the CCPTransport
     * @param transportImport The transport import information for the CCPTransport.
     * @return The created CCPTransport object.
     */
    public CCPTransport createCCPTransport(DeviceConfig deviceConfig, CCPTransportImport transportImport) {
        return getTransportFactory().createCCPTransport(transportImport, deviceConfig);
    }

    /**
     * Create a deviceConfig for a new device.
     * @param deviceID The device id for the deviceConfig.
     * @param packageId The package id for the deviceConfig.
     * @param devImport The XCPDeviceConfigImport object, which contains the information to use during creation.
     * @param a2lImport Contains information from the A2L file.
     * @param info For writing warnings, which occur during the validation process.
     * @return The created XCPDeviceConfig object.
     */
    public XCPDeviceConfig createXCPDeviceConfig(Integer deviceID, int packageId, XCPDeviceConfigImport devImport, A2LInfoImport a2lImport, ImportInfo info) {
        // Validation runs after creation, and problems are only recorded in info. The device
        // config is returned even when FATAL entries were added.
        XCPDeviceConfig result = getDeviceConfigFactory().createXCPDeviceConfig(deviceID, packageId, devImport, a2lImport);
        validateXcpDeviceConfig(result, info);
        return result;
    }

    /**
     * Create a CANTransport for an existing deviceConfig
     * @param deviceConfig The deviceConfig for which to create the CANTransport
     * @param transportImport The transport import information for the CANTransport.
     * @return The created CANTransport object.
     */
    public CANTransport createCANTransport(DeviceConfig deviceConfig, CanTransportImport transportImport) {
        return getTransportFactory().createCANTransport(transportImport, deviceConfig);
    }

    /**
    * Create an EthernetTransport defaults for an existing deviceConfig
    * @param deviceConfig The deviceConfig for which to create the EthernetTransport
    * @param etherImport The transport import information for the EthernetTransport.
    * @return The created EthernetTransport object.
    */
    public EthernetTransport createEthernetTransport(DeviceConfig deviceConfig, EthernetImporter etherImport) {
        EthernetTransport result = new EthernetTransport(deviceConfig);

        result.setTransportVersion(etherImport.importTransportVersion(null));
        result.setTransportVersionString(etherImport.importTransportVersionString(""));
        result.setTargetIP(etherImport.importIPAddress("0.0.0.0"));
        result.setPort(etherImport.importPort(0));
        result.setIpProtocolType(etherImport.importProtocol(IpProtocolType.UDP));
        result.setDevice(EthernetDevice.ETH1);
        result.setLoggerIP("0.0.0.0");
        result.setSubnetMask("255.255.255.0");
        return result;
    }

     /**
      * An unchecked cast; a binding that yields another type fails later with a ClassCastException
      * at the caller.
      */
     private <T> T unmarshall(
                            InputStream inputStream, String bindingName, Class<T> clazz) throws IOException {
        return (T) JiBXHelper.unmarshall(inputStream, bindingName, clazz);
    }


    /**
     * Validate the device config.
     * Add any warnings or errors to the info object.
     * @param result The XCPDeviceConfig which should be validated.
     * @param info The additional information object, where warnings should be registered.
     */
    private void validateXcpDeviceConfig(XCPDeviceConfig result, ImportInfo info) {
        // Any address granularity other than BYTE is recorded as FATAL, including null, because
        // equals is called on the constant.
        if (!AddressGranularityT.BYTE.equals(result.getAddressGranularity())) {
            info.addEntry(Severity.FATAL, bundle("CCPXCPConfigurationFactory.granularity.notByte", result.getAddressGranularity()), ImportInfo.Category.LOGGER_CONSTRAINT);
        }
        // Seed-and-key on an imported XCP device is always flagged as FATAL.
        if (result.isSeedAndKey()) {
            info.addEntry(Severity.FATAL, bundle("CCPXCPConfigurationFactory.seedAndKey.notSupported"), ImportInfo.Category.LOGGER_CONSTRAINT);
        }
    }
}
