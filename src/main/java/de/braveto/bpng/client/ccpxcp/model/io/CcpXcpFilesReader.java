/*
 * Reads the CCP/XCP configuration and measurement XML from a config package, builds a model from
 * them, and wraps that model into config files for writing. readCcpXcpFiles first adds deprecation
 * notices to the reader info. It then builds the model: license flags, the configuration with the
 * context's CAN channels, and the measurement wired to that configuration. Devices whose license
 * is inactive are then removed. The configuration must be loaded before the measurement because
 * each measured device looks up its transport in it. An IOException during building is logged and
 * rethrown with a localized message.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfigurationBindingMapper;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfigurationFactory;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurementBindingMapper;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurementFactory;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.NbBundle;

/**
 * Reads and creates the correct CcpXcp model
 */
class CcpXcpFilesReader {

    /**
     * The bundle path comes from the package name with dots turned into slashes plus "/Bundle",
     * giving de/braveto/bpng/client/ccpxcp/model/io/Bundle; it supplies the read-failure message.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CcpXcpFilesReader.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private static final Logger LOG = Logger.getLogger(CcpXcpFilesReader.class.getName());
    /**
     * These two types select which XML stream is taken from the package when loading the
     * configuration and the measurement.
     */
    protected static final ConfigFileType CONFIGURATION_TYPE = ConfigFileType.CFT_CCPXCP;
    protected static final ConfigFileType MEASUREMENT_TYPE = ConfigFileType.CFT_CCPXCP_MEASUREMENT;

    /**
     * Returns three files in a fixed order: configuration, measurement, sequence.
     */
    private ConfigFile[] loadFiles(CCPXCPModel newModel, ConfigPackage pack) throws IOException, UnsupportedConfigVersionException {
        return new ConfigFile[]{
            createConfigurationXml(newModel.getConfiguration()),
            createMeasurementXml(newModel.getMeasurment()),
            createSequenceXml(newModel.getConfiguration(), newModel.getMeasurment(), newModel.getConnection())};
    }

    private CCPXCPMeasurement createMeasurement(ConfigPackage sourcePack, CcpXcpContextInfo context, CCPXCPConfiguration configuration) throws UnsupportedConfigVersionException, IOException {
        // The factory is chosen by the package's config version, so parsing follows the stored
        // format version.
        final CCPXCPMeasurement measurement = loadMeasurementXml(sourcePack, CCPXCPMeasurementFactory.createFactory(sourcePack.getConfigVersion()), context.getTriggerContainer(), configuration);
        return measurement;
    }

    private CCPXCPConfiguration createConfiguration(ConfigPackage sourcePack, CcpXcpContextInfo context) throws IOException, UnsupportedConfigVersionException {
        final CCPXCPConfiguration configuration = loadConfigurationXml(sourcePack, CCPXCPConfigurationFactory.createFactory(sourcePack.getConfigVersion()));
        // CAN channels are not read from the XML; they are added from the context after parsing.
        loadCANChannels(configuration.getCanChannels(), context);
        // Seed-and-key support follows whether the package's product has a wine server.
        configuration.setSeedAndKeySupported(sourcePack.getProduct().hasWineServer());
        // Device ID uniqueness is only checked when assertions are enabled.
        assert configuration.deviceIDsUnique();
        return configuration;
    }

    private ConfigFile createConfigurationXml(CCPXCPConfiguration ccpxcpConfig) {
        return new ConfigFileJiBX(ccpxcpConfig, new CCPXCPConfigurationBindingMapper());
    }

    private ConfigFile createMeasurementXml(CCPXCPMeasurement ccpxcpMeasurement) {
        return new ConfigFileJiBX(ccpxcpMeasurement, new CCPXCPMeasurementBindingMapper());
    }

    private ConfigFile createSequenceXml(CCPXCPConfiguration ccpxcpConfiguration, CCPXCPMeasurement ccpxcpMeasurement, LoggerConnectionCCPXCP connection) {
        // The sequence file gets its own new JiBX wrappers of configuration and measurement, built
        // alongside the connection and configuration.
        return new SequenceFile(connection, ccpxcpConfiguration, createConfigurationXml(ccpxcpConfiguration), createMeasurementXml(ccpxcpMeasurement));
    }

    public CCPXCPConfigFeatureFiles readCcpXcpFiles(ConfigPackage sourcePack, CcpXcpContextInfo context, ConfigReaderInfo readerInfo, ConfigLookup lookup) throws IOException {

        // Deprecation checks run before any parsing, so their notices reach readerInfo even if
        // reading later fails.
        checkCcpDeprecation(sourcePack, readerInfo);
        checkXcpDeprecation(sourcePack, readerInfo);

        try {
            DefaultCCPXCPModel newModel = createNewModel(sourcePack, context, readerInfo);
            // The lookup is set only after the model is complete, including the removal of
            // unlicensed devices.
            newModel.setConfigLookup(lookup);

            return new CCPXCPConfigFeatureFiles(newModel, loadFiles(newModel, sourcePack));
        } catch (IOException ex) {
            // The original exception is kept only in the log; the thrown exception carries just
            // the localized message, without a cause.
            LOG.log(Level.WARNING, "Reading of CCP/XCP files failed", ex);
            throw new IOException(BUNDLE.getString("CcpXcpFiles.readingFailed"));
        }
    }

    private CCPXCPConfiguration loadConfigurationXml(ConfigPackage configPackage, CCPXCPConfigurationFactory factory) throws IOException {
        final InputStream inStream = configPackage.getXMLFileAsStream(CONFIGURATION_TYPE);

        try {
            return factory.createCCPXCPConfiguration(inStream);
        } finally {
            // The stream is closed whether parsing returns or throws.
            inStream.close();
        }
    }

    private CCPXCPMeasurement loadMeasurementXml(ConfigPackage configPackage, final CCPXCPMeasurementFactory factory, ComplexTriggerContainer triggerContainer, CCPXCPConfiguration ccpxcpConfig) throws IOException {
        // Without a trigger container the measurement gets a new empty observable list, so
        // initContext receives a list in both cases.
        final ObservableList<Trigger> triggerList = triggerContainer == null
                ? ObservableCollections.observableList(new ArrayList<Trigger>())
                : triggerContainer.getCTList();

        final InputStream inStream = configPackage.getXMLFileAsStream(MEASUREMENT_TYPE);

        // The stream stays open while the devices are wired and is closed after the result is
        // returned or an exception is thrown.
        try (inStream) {
            final CCPXCPMeasurement result = factory.createCCPXCPMeasurement(inStream);
            result.initContext(triggerList);

            for (AbstractDeviceT device : result.getDevice()) {
                // Each device's transport is found by its ID in the already loaded configuration;
                // each device gets its own context created from the shared measurement.
                Transport transport = ccpxcpConfig.findTransport(device.getDeviceID());
                DeviceContext context = DeviceContext.create(result);
                context.setTransport(transport);
                // The device configuration comes from the transport, not from the measurement.
                context.setDeviceConfig(transport.getDeviceConfig());
                device.initContext(context);
            }

            return result;
        }
    }

    private void removeDevicesWithoutLicense(DefaultCCPXCPModel newModel, ConfigReaderInfo readerInfo) {
        if (!newModel.isCcpLicenseActive()) {
            // The loop runs over a copy of the CCP device list, so it does not depend on the
            // configuration's list, which removeDevice may change.
            List<DeviceConfig> devices = new ArrayList<>(newModel.getConfiguration().getCCPDevice().size());
            devices.addAll(newModel.getConfiguration().getCCPDevice());
            for (DeviceConfig device : devices) {
                // Each removal is written to the log and reported by device name to readerInfo.
                LOG.log(Level.WARNING, String.format("No CCP license: Removing device \"%s\" with ID \"%d\"", device.getName(), device.getDeviceID()));
                readerInfo.add(NbBundle.getMessage(CcpXcpFilesReader.class, "CcpXcpFilesReader.noLicense.ccpDeviceRemoved", device.getName()));
                newModel.removeDevice(device.getDeviceID());
            }
        }
        // The XCP check is independent of the CCP check; with neither license active, both kinds
        // of devices are removed.
        if (!newModel.isXcpLicenseActive()) {
            List<DeviceConfig> devices = new ArrayList<>(newModel.getConfiguration().getXCPDevice().size());
            devices.addAll(newModel.getConfiguration().getXCPDevice());
            for (DeviceConfig device : devices) {
                LOG.log(Level.WARNING, String.format("No XCP license: Removing device \"%s\" with ID \"%d\"", device.getName(), device.getDeviceID()));
                readerInfo.add(NbBundle.getMessage(CcpXcpFilesReader.class, "CcpXcpFilesReader.noLicense.xcpDeviceRemoved", device.getName()));
                newModel.removeDevice(device.getDeviceID());
            }
        }
    }

    private void loadCANChannels(CANChannelContainer canChannels, CcpXcpContextInfo context) {
        // The context's channels are added to the configuration's container.
        canChannels.addCANChannels(context.getCanChannels());
    }

    private DefaultCCPXCPModel createNewModel(ConfigPackage sourcePack, CcpXcpContextInfo context, ConfigReaderInfo configReader) throws UnsupportedConfigVersionException, IOException {
        // The license flags are set before loading because removeDevicesWithoutLicense reads them
        // after both parts are built.
        final DefaultCCPXCPModel newModel = new DefaultCCPXCPModel(context.getConnection(), sourcePack);
        newModel.setCcpLicenseActive(sourcePack.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP));
        newModel.setXcpLicenseActive(sourcePack.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP));
        final CCPXCPConfiguration configuration = createConfiguration(sourcePack, context);
        newModel.setConfiguration(configuration);
        // The measurement uses the same configuration instance just set on the model for its
        // transport lookups.
        newModel.setMeasurement(createMeasurement(sourcePack, context, configuration));
        //remove devices that have been loaded without the correct license
        removeDevicesWithoutLicense(newModel, configReader);
        return newModel;
    }

    private void checkXcpDeprecation(ConfigPackage configPackage, ConfigReaderInfo readerInfo) {
        // The XCP notice uses an inclusive bound (isEqualOrLess), so a package exactly at that
        // version is flagged; it requires an active XCP license.
        if (configPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP) && configPackage.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            readerInfo.add(NbBundle.getMessage(CcpXcpFilesReader.class, "CcpXcpFilesReader.deprecatedXcpConfig"));
        }
    }

    private void checkCcpDeprecation(ConfigPackage configPackage, ConfigReaderInfo readerInfo) {
        // The CCP notice uses a strict bound (isLess), so a package exactly at that version gets
        // no notice; it requires an active CCP license.
        if (configPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP) && configPackage.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)) {
            readerInfo.add(NbBundle.getMessage(CcpXcpFilesReader.class, "CcpXcpFilesReader.deprecatedCcpConfig"));
        }
    }

}
