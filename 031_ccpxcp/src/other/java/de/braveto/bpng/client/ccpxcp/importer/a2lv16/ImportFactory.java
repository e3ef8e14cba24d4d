/*
 * Builds the device configuration, the transport list and the measurement device for one A2L
 * module, choosing the CCP or XCP path by asking the A2LTree service in the global Lookup. Each
 * public method classifies the module again and wraps the tree in a CCPImportA2Lv16 or
 * XCPImportA2Lv16 reader. It then hands that reader to the configuration or measurement factory
 * that the constructor created for the given ConfigVariant. createTransports expects the
 * DeviceConfig that createDeviceConfig returned for the same module, because on the XCP path it
 * clones that config once per transport. Problems are not thrown; they are recorded as FATAL or
 * WARNING entries in the passed ImportInfo.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.A2LInfoImport;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfigurationFactory;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.configuration.XCPDeviceConfig;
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

/**
 * Package-private and final; other code gets an instance only through getInstance.
 */
final class ImportFactory {

    private static final Logger LOG = Logger.getLogger(ImportFactory.class.getName());
    /**
     * Child container inside a transport tree whose positional values 1 to 9 supply the XCP
     * timeouts T1 to T7 and max CTO/DTO; see createNewXCPDeviceConfigFrom.
     */
    private static final String PROTOCOL_LAYER = "PROTOCOL_LAYER"; //NOI18N
    /**
     * Label passed with every value read from the PROTOCOL_LAYER container.
     */
    private static final String PROTOCOL_LAYER_DISPLAYNAME = "A2L XCP PROTOCOL_LAYER"; //NOI18N
    private final CCPXCPConfigurationFactory cFactory;
    private final CCPXCPMeasurementFactory mFactory;
    /**
     * Kept so that createDeviceT can give its config version to MeasurementReader.
     */
    private final ConfigVariant configVariant;

    /**
     * Both factories are resolved from the variant here, so an unsupported version fails at
     * construction with UnsupportedConfigVersionException, before any import call.
     */
    private ImportFactory(final ConfigVariant configVariant) throws UnsupportedConfigVersionException {
        this.configVariant = configVariant;
        this.cFactory = CCPXCPConfigurationFactory.createFactory(configVariant);
        this.mFactory = CCPXCPMeasurementFactory.createFactory(configVariant.getConfigVersion());
    }

    /**
     * Looks up the message key in the resource bundle of this class's package and fills in the
     * parameters.
     */
    private static String bundle(final String bundleMessage, final Object... parameters) {
        return NbBundle.getMessage(ImportFactory.class, bundleMessage, parameters);
    }

    /**
     * Does no caching: each call builds a new pair of factories for the variant.
     */
    public static ImportFactory getInstance(final ConfigVariant configVariant) throws UnsupportedConfigVersionException {
        return new ImportFactory(configVariant);
    }

    /**
     * CCP is tested before XCP, so a module that the A2LTree service reports as both is imported
     * as CCP. When neither test matches, the method adds a FATAL A2L_ERROR entry and returns null,
     * so callers must check for null before passing the result to createTransports. Only the XCP
     * reader receives the model's transport selection.
     */
    public DeviceConfig createDeviceConfig(final Integer deviceID, final CCPXCPModel model, final A2LTreeFinder moduleTree, final A2LInfoImport a2lImport, final ImportInfo info) {
        if (this.isCCP(moduleTree)) {
            LOG.log(Level.INFO, "Found CCP configuration data");
            return cFactory.createCCPDeviceConfig(deviceID, model.getPackageId(), new CCPImportA2Lv16(moduleTree, info), a2lImport);
        } else if (this.isXCP(moduleTree)) {
            LOG.log(Level.INFO, "Found XCP configuration data");
            return cFactory.createXCPDeviceConfig(deviceID, model.getPackageId(), new XCPImportA2Lv16(moduleTree, model.getXCPImportTransportSelection()), a2lImport, info);
        }
        info.addEntry(Severity.FATAL, bundle("ImportFactory.ccpxcpDataNotFound"), ImportInfo.Category.A2L_ERROR);
        return null;
    }

    /**
     * The CCP branch always yields exactly one transport. Any module not detected as CCP takes the
     * XCP branch, which casts deviceConfig to XCPDeviceConfig, so the caller must pass the config
     * built on the XCP path. The CAN, TCP and UDP lookups each add one transport per tree found,
     * in that order, and TCP and UDP both become Ethernet transports. For example, one CAN tree
     * and two UDP trees give three transports.
     */
    public List<Transport> createTransports(final CCPXCPModel model, final A2Lv16Tree moduleTree, final ImportInfo info, final DeviceConfig deviceConfig) {
        final List<Transport> result = new ArrayList<>();
        if (this.isCCP(moduleTree)) {
            result.add(cFactory.createCCPTransport(deviceConfig, new CCPImportA2Lv16(moduleTree, info)));
        } else {
            final XCPImportA2Lv16 xcpImport = new XCPImportA2Lv16(moduleTree, model.getXCPImportTransportSelection());

            for (A2Lv16Tree transportTree : xcpImport.findXcpOnCan()) {
                result.add(cFactory.createCANTransport(createNewXCPDeviceConfigFrom((XCPDeviceConfig) deviceConfig, transportTree), new XCPCanImportA2Lv16(transportTree)));
            }

            for (A2Lv16Tree transportTree : xcpImport.findXcpOnTcp()) {
                result.add(cFactory.createEthernetTransport(createNewXCPDeviceConfigFrom((XCPDeviceConfig) deviceConfig, transportTree), new EthernetImportA2Lv16(transportTree)));
            }

            for (A2Lv16Tree transportTree : xcpImport.findXcpOnUdp()) {
                result.add(cFactory.createEthernetTransport(createNewXCPDeviceConfigFrom((XCPDeviceConfig) deviceConfig, transportTree), new EthernetImportA2Lv16(transportTree)));
            }
            // Report transports found in the A2L that are not supported
            if (xcpImport.hasFlexRayConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.flexray"));
            }
            if (xcpImport.hasSxiConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.serial"));
            }
            if (xcpImport.hasUsbConfiguration()) {
                addProtocolNotSupported(info, bundle("ImportFactory.protocol.usb"));
            }
            // Only the XCP branch reports an empty result; the message names the module from the
            // device config's A2L info.
            if (result.isEmpty()) {
                info.addEntry(Severity.FATAL, getMsgProtocolNotFound(deviceConfig.getA2lInfo().getModuleName()), ImportInfo.Category.LOGGER_CONSTRAINT);
            }
        }
        return result;
    }

    /**
     * Values are set on the object that getCopy returns, not on xcpDevice, so each transport gets
     * its own instance. If the tree has no PROTOCOL_LAYER container, that instance keeps the
     * values inherited from xcpDevice. Positions map in order: 1 to 7 set T1 to T7 with a label
     * built by String.format, so position 3 is read with the label "timeout 3". Position 8 sets
     * max CTO and position 9 sets max DTO.
     */
    private XCPDeviceConfig createNewXCPDeviceConfigFrom(final XCPDeviceConfig xcpDevice, final A2Lv16Tree transportTree) {
        final XCPDeviceConfig copyInstance = (XCPDeviceConfig) xcpDevice.getCopy();
        if ((transportTree.findChildContainer(PROTOCOL_LAYER) != null)) {
            copyInstance.setT1(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(1, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 1)));
            copyInstance.setT2(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(2, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 2)));
            copyInstance.setT3(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(3, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 3)));
            copyInstance.setT4(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(4, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 4)));
            copyInstance.setT5(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(5, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 5)));
            copyInstance.setT6(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(6, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 6)));
            copyInstance.setT7(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(7, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", 7)));
            copyInstance.setMaxCTO(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(8, PROTOCOL_LAYER_DISPLAYNAME, "max CTO"));
            copyInstance.setMaxDTO(transportTree.findChildContainer(PROTOCOL_LAYER).getChildAsInteger(9, PROTOCOL_LAYER_DISPLAYNAME, "max DTO"));
        }
        return copyInstance;
    }

    /**
     * An unsupported transport is a warning in the LOGGER_CONSTRAINT category rather than a fatal
     * entry, so the remaining transports are still built.
     */
    private void addProtocolNotSupported(final ImportInfo info, final String protocolName) {
        info.addEntry(Severity.WARNING, getMsgProtocolNotSupported(protocolName), ImportInfo.Category.LOGGER_CONSTRAINT);
    }

    private String getMsgProtocolNotSupported(final String protocol) {
        return bundle("ImportFactory.protocolOfModuleNotSupported", protocol);
    }

    private String getMsgProtocolNotFound(final String moduleName) {
        return bundle("ImportFactory.protocolOfModuleNotFound", moduleName);
    }

    /**
     * The A2LTree service is fetched from the default Lookup on each call rather than held in a
     * field.
     */
    private boolean isCCP(final A2LTreeFinder moduleTree) {
        return Lookup.getDefault().lookup(A2LTree.class).isCcpDevice(moduleTree);
    }

    private boolean isXCP(final A2LTreeFinder moduleTree) {
        return Lookup.getDefault().lookup(A2LTree.class).isXcpDevice(moduleTree);
    }

    /**
     * The MeasurementReader is built before classification, and the same object fills three
     * parameters; likewise each protocol reader fills two. The branch order and the null result
     * with a FATAL entry match createDeviceConfig.
     */
    public AbstractDeviceT createDeviceT(final CCPXCPModel model, final Integer deviceID, final A2Lv16Tree module, final DeviceContext deviceContext, final ImportInfo info) {
        final MeasurementReader measurementReader = new MeasurementReader(module, configVariant.getConfigVersion());
        if (isCCP(module)) {
            final CCPImportA2Lv16 ccpImportA2Lv16 = new CCPImportA2Lv16(module, info);
            return mFactory.createCCPDeviceT(deviceID, ccpImportA2Lv16, ccpImportA2Lv16, measurementReader, measurementReader, measurementReader, deviceContext, info);
        } else if (isXCP(module)) {
            final XCPImportA2Lv16 xcpImportA2Lv16 = new XCPImportA2Lv16(module, model.getXCPImportTransportSelection());
            return mFactory.createXCPDeviceT(deviceID, xcpImportA2Lv16, xcpImportA2Lv16, measurementReader, measurementReader, measurementReader, deviceContext, info);
        }
        info.addEntry(Severity.FATAL, bundle("ImportFactory.ccpxcpDataNotFound"), ImportInfo.Category.A2L_ERROR);
        return null;
    }

}
