package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.A2LInfoImport;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfigurationFactory;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceContext;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurementFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

final class ImportFactory {

    private static final Logger LOG = Logger.getLogger(ImportFactory.class.getName());
    /** The configuration model factory. */
    private final CCPXCPConfigurationFactory cFactory;
    /** The measurement model factory. */
    private final CCPXCPMeasurementFactory mFactory;
    /** The configuration version used by the model factories. */
    private final TMVersionNumber configVersion;

    /**
     * Each instance is bound to one configuration version; both model factories are built for it
     * here, so an unsupported version fails at construction rather than during import.
     */
    private ImportFactory(TMVersionNumber configVersion) throws UnsupportedConfigVersionException {
        this.configVersion = configVersion;
        this.cFactory = CCPXCPConfigurationFactory.createFactory(configVersion);
        this.mFactory = CCPXCPMeasurementFactory.createFactory(configVersion);
    }

    /**
     * Looks up a localized message from this class's resource bundle, filling in the given
     * parameters.
     */
    private static String bundle(String bundleMessage, Object... parameters) {
        return NbBundle.getMessage(ImportFactory.class, bundleMessage, parameters);
    }

    /**
     * Creates a new {@link ImportFactory} for the given configuration version.
     */
    public static ImportFactory getInstance(TMVersionNumber configVersion) throws UnsupportedConfigVersionException {
        // A new factory is created on every call; nothing is cached or shared between imports.
        return new ImportFactory(configVersion);
    }

    /**
     * Convenience function to create a DeviceConfig instance after checking whether the module
     * contains a CCP or XCP configuration.</p>
     *
     * @param deviceID    Internal device id.
     * @param moduleTree  Tree instance, which represents the root of the module.
     * @param info        Instance of {@link ImportInfo}, which handles problems
     *                    occurred during the import.
     * @return The imported DeviceConfig object.
     */
    public DeviceConfig createDeviceConfig(Integer deviceID, 
            int packageId, 
            A2LTreeFinder moduleTree,
            A2LInfoImport a2lImport,
            ImportInfo info) {
        
        // CCP is tested before XCP, so a module that qualifies as both is imported as CCP.
        if (isCCP(moduleTree)) {
            LOG.log(Level.INFO, "Found CCP configuration data");
            // The CCP reader takes the import info at construction, while the XCP reader below
            // gets it only when the config is created.
            CCPImportA2Lv16 ccpImport = new CCPImportA2Lv16(moduleTree, info);
            return this.cFactory.createCCPDeviceConfig(deviceID,  packageId, ccpImport, a2lImport);

        } else if (isXCP(moduleTree)) {
            LOG.log(Level.INFO, "Found XCP configuration data");
            XCPImportA2Lv16 xcpImport = new XCPImportA2Lv16(moduleTree);
            return this.cFactory.createXCPDeviceConfig(deviceID, packageId, xcpImport, a2lImport, info);
        }

        // Neither protocol was detected: a fatal entry is recorded and null is returned, so
        // callers must check for null.
        info.addEntry(Severity.FATAL, bundle("ImportFactory.ccpxcpDataNotFound"), ImportInfo.Category.A2L_ERROR);
        return null;
    }

    /**
     * Convenience function to create Transport objects. The function will identify
     * the transport layer used by the device and create the relevant Transport objects.
     * In case of XCP that may return multiple objects. In case of CCP it will return
     * exactly one.</p>
     *
     * @param transportID Internal id for the transports. May be null.
     * @param moduleTree Tree instance which represents the root of the module.
     * @param info Instance of {@link ImportInfo}, which handles problems
     *     occurred during the import.
     * @param deviceConfig The device configuration which contains the transport
     * 
     * @return The list of imported Transport objects.
     */
    public List<Transport> createTransports(Integer transportID, A2Lv16Tree moduleTree, ImportInfo info, DeviceConfig deviceConfig) {
        // For CCP the list holds exactly one transport; for XCP it holds one per CAN, TCP and UDP
        // layer found, and may be empty.
        List<Transport> result = new ArrayList<Transport>();

        // Unlike createDeviceConfig, anything that is not CCP is treated as XCP here, with no
        // separate XCP check.
        if (isCCP(moduleTree)) {
            CCPImportA2Lv16 ccpImport = new CCPImportA2Lv16(moduleTree, info);
            result.add(cFactory.createCCPTransport(deviceConfig, ccpImport));
        } else {
            XCPImportA2Lv16 xcpImport = new XCPImportA2Lv16(moduleTree);
            for (A2Lv16Tree transportTree : xcpImport.findXcpOnCan()) {
                result.add(cFactory.createCANTransport(deviceConfig, new XCPCanImportA2Lv16(transportTree)));
            }
            
            // TCP and UDP layers both become Ethernet transports, so their order in the result is
            // CAN, then TCP, then UDP.
            for (A2Lv16Tree transportTree : xcpImport.findXcpOnTcp()) {
                result.add(cFactory.createEthernetTransport(deviceConfig, new EthernetImportA2Lv16(transportTree)));
            }
            for (A2Lv16Tree transportTree : xcpImport.findXcpOnUdp()) {
                result.add(cFactory.createEthernetTransport(deviceConfig, new EthernetImportA2Lv16(transportTree)));
            }
            // FlexRay, SxI and USB layers are only reported as warnings; no transport is created
            // for them.
            if (xcpImport.hasFlexRayConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.flexray"));
            }
            if (xcpImport.hasSxiConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.serial"));
            }
            if (xcpImport.hasUsbConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.usb"));
            }
            if (xcpImport.hasTooManyTransportLayers()) {
                info.addEntry(Severity.WARNING,
                        bundle("ImportFactory.protocol.tooManyProtocolLayers"),
                        ImportInfo.Category.A2L_ERROR);
            }
            // Reported only when no CAN, TCP or UDP layer was found. This reads the module name
            // through deviceConfig, so deviceConfig must not be null here.
            if (result.isEmpty()) {
                info.addEntry(Severity.FATAL, getMsgProtocolNotFound(deviceConfig.getA2lInfo().getModuleName()), ImportInfo.Category.LOGGER_CONSTRAINT);
            }
        }
        return result;
    }

    private void addProtocolNotSupported(ImportInfo info, String protocolName) {
        info.addEntry(Severity.WARNING,
                getMsgProtocolNotSupported(protocolName),
                ImportInfo.Category.LOGGER_CONSTRAINT);
    }

    private String getMsgProtocolNotSupported(String protocol) {
        return bundle("ImportFactory.protocolOfModuleNotSupported", protocol);
    }

    private String getMsgProtocolNotFound(String moduleName) {
        return bundle("ImportFactory.protocolOfModuleNotFound", moduleName);
    }
    
    /**
     * Delegates detection to the A2LTree service from the global lookup; that service must be
     * registered, or lookup returns null and this call fails.
     */
    private boolean isCCP(A2LTreeFinder moduleTree) {
        return Lookup.getDefault().lookup(A2LTree.class).isCcpDevice(moduleTree);
    }

    private boolean isXCP(A2LTreeFinder moduleTree) {
        return Lookup.getDefault().lookup(A2LTree.class).isXcpDevice(moduleTree);
    }

    /**
     * Convenience function to create an instance of {@link AbstractDeviceT}.</p>
     *
     * @param module    Tree instance, which holds the information for the module.
     * @param info      Instance of {@link ImportInfo}, which handles problems
     *                  occurred during the import.
     * @return The imported DeviceT object or null, if none could be created.
     */
    public AbstractDeviceT createDeviceT(Integer deviceID, A2Lv16Tree module, DeviceContext deviceContext, ImportInfo info) {
        // One reader serves as the raw signal, compu method and compu tab provider, which is why
        // it is passed three times below.
        MeasurementReader measurementReader = new MeasurementReader(module, configVersion);
        if (isCCP(module)) {
            CCPImportA2Lv16 ccpImport = new CCPImportA2Lv16(module, info);
            // The CCP import object is passed twice because it fills two of the factory's
            // parameters.
            return this.mFactory.createCCPDeviceT(deviceID, ccpImport, 
                                                            ccpImport, 
                                                            measurementReader, 
                                                            measurementReader, 
                                                            measurementReader, 
                                                            deviceContext,
                                                            info);

        } else if (isXCP(module)) {
            XCPImportA2Lv16 xcpImport = new XCPImportA2Lv16(module);
            return this.mFactory.createXCPDeviceT(deviceID, xcpImport, 
                                                          xcpImport, 
                                                          measurementReader, 
                                                          measurementReader, 
                                                          measurementReader, 
                                                          deviceContext,
                                                          info);
        }

        // Same fallback as in createDeviceConfig: a fatal entry is recorded and null is returned
        // when neither protocol matches.
        info.addEntry(Severity.FATAL, bundle("ImportFactory.ccpxcpDataNotFound"), ImportInfo.Category.A2L_ERROR);
        return null;
    }
}
