/*
 * Imports an A2L description into a CCP/XCP model. The whole stream is read into memory, an MD5
 * hex checksum is taken from the bytes, and those same bytes are parsed into a tree by a factory
 * found through Lookup. For a full import, each PROJECT/MODULE subtree is turned into a device
 * through ImportFactory, and results and problems are collected in one ImportInfo. For a signal
 * import, the project name and the stored checksum must match the target device before that
 * device's signals, compu methods and compu tables are replaced. Both import paths reset
 * a2lDevices to a new empty list at their start.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16TreeFactory;
import de.braveto.bpng.client.ccpxcp.importer.api.A2LInfoImport;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.CompuMethodDB;
import de.braveto.bpng.client.ccpxcp.model.CompuTabDB;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceContext;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurementFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.antlr.runtime.RecognitionException;
import org.netbeans.validation.api.Severity;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class CcpXcpImportProviderA2Lv16 implements CcpXcpImportProvider {

    /**
     * Returned as is by getCurrentlyAddedDevices; importA2L and importSignals each replace it with
     * a new empty list before parsing.
     */
    private List<AbstractDeviceT> a2lDevices = new ArrayList<>();

    private final static Logger LOG = Logger.getLogger(CcpXcpImportProviderA2Lv16.class.getName());

    @Override
    public ImportInfo importA2L(final InputStream a2lStream, final CCPXCPModel scenario)
            throws IOException, DeviceLimitException {
        // The stream variant passes an empty path, so DefaultA2LInfoImport hands "" to devices as
        // their local path.
        return importA2L(a2lStream, scenario, "");
    }

    /**
     * True when the module is a CCP device and the CCP license is active, or when it is an XCP
     * device and the XCP license is active.
     */
    private boolean checkLicenses(A2Lv16Tree moduleTree, final CCPXCPModel scenario) {
        return (getA2LTree().isCcpDevice(moduleTree) && scenario.isCcpLicenseActive())
                || (getA2LTree().isXcpDevice(moduleTree) && scenario.isXcpLicenseActive());
    }

    /**
     * BigInteger(1, ...) reads the digest as a positive number, and toString(16) drops leading
     * zeros. A digest starting with byte 0x0a therefore yields a 31-character string starting with
     * "a", not "0a". Checksums compared with equals must come from this same conversion.
     */
    private String computeChecksum(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);

            // convert to hex representation
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException ex) {
            // MD5 is one of the digest algorithms every Java platform must provide.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Acts only on the module whose name equals the device's stored module name; all other modules
     * are passed over silently. A checksum mismatch throws WrongVersionException carrying the
     * stored checksum, which stops the caller's loop over the remaining modules.
     */
    private void importSignalsForModule(A2Lv16Tree moduleTree, final DeviceConfig device, String checksum, final CCPXCPModel scenario, String filepath) throws WrongVersionException {
        final String currentA2LModule = getModuleName(moduleTree);
        if (currentA2LModule.equals(device.getA2lInfo().getModuleName())) {
            if(!device.getA2lInfo().getChecksum().equals(checksum)){
                throw new WrongVersionException(device.getA2lInfo().getChecksum());
            }
            reloadSignalsForModule(currentA2LModule, scenario, moduleTree, device, filepath);
        }
    }

    /**
     * A RuntimeException from replaceSignals is logged as a warning and swallowed, and the local
     * path is then not updated. setLocalPath runs only after the replacement has completed.
     */
    private void reloadSignalsForModule(String currentA2LModule, final CCPXCPModel scenario, A2Lv16Tree moduleTree, final DeviceConfig device, String filepath) {
        try {
            LOG.log(Level.INFO, String.format("Searching for signals in module \"%s\".", currentA2LModule));
            replaceSignals(scenario, moduleTree, device);
            device.getA2lInfo().setLocalPath(filepath);
        } catch (RuntimeException ex) {
            final String msg = String.format("Skipping module \"%s\". Reason: %s", currentA2LModule, ex.getMessage());
            LOG.log(Level.WARNING, msg);
        }
    }

    private String getModuleName(A2Lv16Tree moduleTree) {
        // get(0) throws IndexOutOfBoundsException for a module with no children; a null first
        // child yields the empty name "".
        final A2Lv16Tree modNameTree = moduleTree.getChildren().get(0);
        final String currentA2LModule = modNameTree == null ? "" : modNameTree.getText();
        return currentA2LModule;
    }

    /**
     * The bytes are buffered because they are needed twice: once for the checksum and once for
     * parsing.
     */
    private byte[] readA2L(InputStream a2lStream) throws IOException {
        int current = a2lStream.read();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read returns 0..255 or -1, and only -1 casts to the char 0xFFFF, so this loop stops
        // exactly at end of stream.
        while ((char) current != (char) -1) {
            out.write(current);
            current = a2lStream.read();
        }
        out.close();

        return out.toByteArray();
    }

    private ImportInfo importA2L(final InputStream a2lStream, final CCPXCPModel scenario, String a2lPath)
            throws IOException, DeviceLimitException {
        byte[] a2lContent = readA2L(a2lStream);
        final String checksum = computeChecksum(a2lContent);

        // Reset before parsing, so a failed import still leaves the list empty.
        a2lDevices = new ArrayList<>();
        final A2Lv16TreeFactory factory = Lookup.getDefault().lookup(A2Lv16TreeFactory.class);
        // Checked only when assertions are enabled; otherwise a missing factory surfaces as a
        // NullPointerException at createTree.
        assert (factory != null) : A2Lv16TreeFactory.class.getName() + " not found.";

        try {
            final ImportInfo info = new ImportInfo();

            // Parsing the in-memory copy guarantees that the tree and the checksum describe the
            // same bytes.
            final A2Lv16Tree documentTree = factory.createTree(new ByteArrayInputStream(a2lContent));

            // A missing project name adds a FATAL entry and throws IllegalStateException. Only
            // RecognitionException is caught below, so that exception leaves this method.
            final String projectName = readProjectName(documentTree, info);

            for (A2Lv16Tree moduleTree : getModules(documentTree)) {
                final A2Lv16Tree modNameTree = moduleTree.getChildren().get(0);
                // Every module gets its own info object, but the project name, path and checksum
                // are the same for all modules of the file.
                final A2LInfoImport a2lInfoImport = new DefaultA2LInfoImport(projectName, moduleTree, a2lPath, checksum);
                final String modName = modNameTree == null ? "" : modNameTree.getText();
                // Overwritten on each iteration, so info ends up holding the name of the last
                // module reached.
                info.setA2lModule(modName);

                String protocol = getA2LTree().getProtocol(moduleTree);
                // An unknown protocol ends the whole import with a FATAL entry. Devices already
                // added from earlier modules stay in info, and later modules are not processed.
                if ("Unknown".equals(protocol)) {
                    final String msg = NbBundle.getMessage(CcpXcpImportProviderA2Lv16.class,
                            "CcpXcpImportProviderA2Lv16.noDriverInfoFound");
                    info.addEntry(Severity.FATAL, msg, ImportInfo.Category.A2L_ERROR);
                    return info;
                }

                try {
					LOG.log(Level.INFO, String.format("Loading module \"%s\".", modName));
					CcpXcpFilesImportChecker checker = new CcpXcpFilesImportChecker(scenario);
					// The checker is rebuilt from the scenario for every module. A refusal adds
					// the checker's entry and skips only this module.
					if (checker.canAddDevice(protocol)) {
						final AbstractDeviceT device = createDeviceModel(scenario, moduleTree, a2lInfoImport, info);
						// null means the factory found no configuration, transport or measurement
						// info. The reason has already been logged by createDeviceModel.
						if (device != null) {
							info.addImportDevice(device);
						}
					} else {
						info.addEntry(checker.getInfoEntry(modName, protocol));
						LOG.log(Level.INFO,
								String.format("Skipping module \"%s\". No license for protocol \"%s\" or deprecated config",
										modName, protocol));
					}
				} catch (RuntimeException ex) {
                    final String msg = String.format("Skipping module \"%s\". Reason: %s", modName, ex.getMessage());
                    LOG.log(Level.WARNING, msg, ex);
                }
            }

            return info;
        } catch (RecognitionException ex) {
            throw new IOException(ex);
        }
    }

    private AbstractDeviceT createDeviceModel(final CCPXCPModel model, A2Lv16Tree module, A2LInfoImport a2lInfoReader, ImportInfo info)
            throws DeviceLimitException {

        Integer deviceID;

        try{
            // If no ID is free, DeviceLimitException ends this import, and the caller passes it
            // on.
            deviceID = model.createNewDeviceID();
        }catch(DeviceLimitException ex){
            // When no new ID is free, the import of this device fails.
            throw ex;
        }

        try {
            // The factory is chosen by the model's config version. Configuration, transports and
            // measurement device are all built from it with the same device ID.
            final ImportFactory factory = ImportFactory.getInstance(model.getConfigVersion());
            final DeviceConfig deviceConfig = factory.createDeviceConfig(deviceID, model.getConfiguration().getPackageId(), module, a2lInfoReader, info);
            if (deviceConfig == null) {
                LOG.log(Level.INFO, "Configuration info of device was not found");
                return null;
            }

            final List<Transport> transports = factory.createTransports(deviceID, module, info, deviceConfig);
            // A device with no usable transport is not created at all.
            if (transports.isEmpty()) {
                LOG.log(Level.INFO, "Transport protocol was not found");
                return null;
            }

            final AbstractDeviceT deviceT = factory.createDeviceT(deviceID, module, DeviceContext.create(model.getMeasurment()), info);
            if (deviceT == null) {
                LOG.log(Level.INFO, "Measurement info of device was not found");
                return null;
            }

            // The configuration and transports are attached only after all three parts exist, so a
            // partly built device is never returned.
            deviceT.setDeviceConfig(deviceConfig);
            deviceT.setAvailableTransports(transports);

            // Runs on the finished configuration. It may clear its seed and key settings and add a
            // FATAL entry to info.
            validateSeedKeySupported(model.getConfiguration(), deviceConfig, info);

            return deviceT;
        } catch (RuntimeException ex) {
            // Logged as SEVERE here and rethrown. importA2L then logs it again and moves on to the
            // next module.
            LOG.log(Level.SEVERE, "Creating CCP/XCP device failed.", ex);
            throw ex;
        }
    }

    /**
     * Existing signals are removed only after the new ones were read; if reading throws, the
     * device keeps its signals.
     */
    private void replaceSignals(final CCPXCPModel model, A2Lv16Tree module, final DeviceConfig deviceConfig) {
        ModuleReader moduleReader = new ModuleReader();
        String moduleName = moduleReader.readModuleName(module);
        // null when the measurement holds no device for this configuration; the module's signals
        // are then skipped with a warning.
        AbstractDeviceT device = model.getMeasurment().findDevice(deviceConfig);
        if (device == null) {
            LOG.warning(String.format("A2L module '%s' was not found in configuration. Skipping signals...", moduleName));
        } else {
            // The measurement factory and the reader both follow the model's config version.
            CCPXCPMeasurementFactory factory = CCPXCPMeasurementFactory.createFactory(model.getConfigVersion());
            MeasurementReader mReader = new MeasurementReader(module, model.getConfigVersion());
            Collection<RawSignal> newSignals = factory.createRawSignals(mReader);
            CompuMethodDB compuMethods = factory.createCompuMethodDB(mReader);
            CompuTabDB compuTabs = factory.createCompuTabDB(mReader);
            // The tables are swapped in before the new signals are added.
            device.removeAllSignals();
            device.setCompuMethods(compuMethods);
            device.setCompuTabs(compuTabs);
            device.addAllSignals(newSignals);
        }
    }

    private List<A2Lv16Tree> getModules(final A2Lv16Tree documentTree) {
        List<A2Lv16Tree> result = new ArrayList<>();
        // Collects every MODULE container under PROJECT into a new list, so callers can iterate it
        // independently of the tree.
        result.addAll(documentTree.getChildContainerFromPath("PROJECT", "MODULE"));
        return result;
    }

    @Override
    public ImportInfo importA2L(final File a2lFile, final CCPXCPModel model) throws IOException, DeviceLimitException {
        LOG.log(Level.INFO, String.format("Started import of \"%s\"...", a2lFile.getName()));
        try {
            try (InputStream inStream = new BufferedInputStream(new FileInputStream(a2lFile))) {
                return importA2L(inStream, model, a2lFile.getAbsolutePath());
            }
        } finally {
            // In finally, so the "finished" line is logged even when the import throws.
            LOG.log(Level.INFO, String.format("Import of \"%s\" finished.", a2lFile.getPath()));

        }
    }

    /**
     * Expects the first PROJECT container's first child to hold the name. A missing container or
     * identifier in those lists becomes an IllegalStateException.
     */
    private String readProjectName(final A2Lv16Tree documentTree) {
        try {
            return documentTree.getChildContainer("PROJECT").get(0).getChildren().get(0).getText();
        } catch (IndexOutOfBoundsException ex) {
            throw new IllegalStateException("Invalid A2L: Container 'PROJECT' does not contain an identifier.");
        }
    }

    /**
     * Records a FATAL entry in info before rethrowing, so the caller sees the entry and also
     * stops.
     */
    private String readProjectName(final A2Lv16Tree documentTree, final ImportInfo info) {
        try {
            return readProjectName(documentTree);
        } catch (final IllegalStateException ex) {
            info.addEntry(Severity.FATAL,
                    NbBundle.getMessage(CcpXcpImportProviderA2Lv16.class, "CcpXcpImportProviderA2Lv16.noA2LProjectDefinition"),
                    ImportInfo.Category.A2L_ERROR);
            throw ex;
        }
    }

    @Override
    public List<AbstractDeviceT> getCurrentlyAddedDevices() {
        // Returns the live list, not a copy; the next import replaces it.
        return a2lDevices;
    }

    @Override
    public ImportInfo importSignals(final File a2lFile, final CCPXCPModel model, final Integer deviceID)
            throws IOException, WrongProjectException, DeviceNotFoundException, WrongVersionException {
        LOG.log(Level.INFO, String.format("Started import of signals from \"%s\"...", a2lFile.getName()));
        // The file stream is closed by try-with-resources once the signals are imported or an
        // exception is thrown.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(a2lFile))) {
            final DeviceConfig device = model.getConfiguration().findDeviceConfig(deviceID);
            importSignals(inStream, model, device, a2lFile.getAbsolutePath());
        }
        // Unlike importA2L, this log line is not in a finally block, so it appears only on
        // success.
        LOG.log(Level.INFO, String.format("Import of signals from \"%s\" finished.", a2lFile.getPath()));

        // Always an empty ImportInfo; failures are reported through exceptions and the log.
        return new ImportInfo();
    }

    private void importSignals(InputStream inStream, final CCPXCPModel scenario, final DeviceConfig device, String filepath)
            throws IOException, WrongProjectException, WrongVersionException {
        byte[] a2lContent = readA2L(inStream);
        final String checksum = computeChecksum(a2lContent);

        a2lDevices = new ArrayList<>();
        final A2Lv16TreeFactory factory = Lookup.getDefault().lookup(A2Lv16TreeFactory.class);
        assert (factory != null) : A2Lv16TreeFactory.class.getName() + " not found.";
        try {
            final A2Lv16Tree documentTree = factory.createTree(new ByteArrayInputStream(a2lContent));
            // Uses the variant without ImportInfo, so a missing project name just throws
            // IllegalStateException.
            String projectName = readProjectName(documentTree);
            String deviceProjectName = device.getA2lInfo().getProjectName();
            // Compared with case-sensitive equals; a file from another project throws
            // WrongProjectException before any module is read.
            if (!projectName.equals(deviceProjectName)) {
                throw new WrongProjectException(projectName, deviceProjectName,
                        String.format("A2L file contains project '%s'. But given device belongs to project '%s'.",
                                projectName, deviceProjectName));
            }
            // Each module is checked, but only the one named like the device is reloaded; a
            // checksum mismatch stops the loop.
            for (A2Lv16Tree moduleTree : getModules(documentTree)) {
                importSignalsForModule(moduleTree, device, checksum, scenario, filepath);
            }
        } catch (RecognitionException ex) {
            throw new IOException(ex);
        }
    }

    private A2LTree getA2LTree() {
        // Looked up again on each call; nothing is cached.
        return Lookup.getDefault().lookup(A2LTree.class);
    }

    private void validateSeedKeySupported(final CCPXCPConfiguration configuration, final DeviceConfig deviceConfig, final ImportInfo importInfo){
        // The two checks are independent. The first turns seed and key off only when it is enabled
        // but unsupported for this device, and it clears file name, function name, function type
        // (set to 0) and local path.
        if(!configuration.isSeedAndKeySupportedForDevice(deviceConfig) && deviceConfig.isSeedAndKey()){
            deviceConfig.setSeedAndKey(false);
            deviceConfig.setSeedAndKeyFilename("");
            deviceConfig.setSeedAndKeyFunctionName("");
            deviceConfig.setSeedAndKeyFunctionType(0);
            deviceConfig.setSeedAndKeyLocalPath("");
        }

        // Adds a FATAL entry whenever the configuration supports no seed and key at all, whatever
        // this device uses.
        if (!configuration.isSeedAndKeySupported()){
            importInfo.addEntry(Severity.FATAL,
                    NbBundle.getMessage(CcpXcpImportProviderA2Lv16.class, "CcpXcpImportProviderA2Lv16.seedAndKeyNotSupported"),
                    ImportInfo.Category.LOGGER_CONSTRAINT);
        }
    }

    /**
     * Supplies the stored A2L info for one module. Project name, local path and checksum are fixed
     * at construction, and their defaultVal arguments are ignored. Module name and EPK are read
     * from the module tree through a ModuleReader looked up on each call, and defaultVal is used
     * only when the reader returns null.
     */
    private static class DefaultA2LInfoImport implements A2LInfoImport {

        private final String projectName;
        private final A2Lv16Tree moduleTree;
        private final String a2lPath;
        private final String checksum;

        public DefaultA2LInfoImport(final String projectName, final A2Lv16Tree moduleTree, String a2lPath, String checksum) {
            this.projectName = projectName;
            this.moduleTree = moduleTree;
            this.a2lPath = a2lPath;
            this.checksum = checksum;
        }

        @Override
        public String importProjectName(String defaultVal) {
            return projectName;
        }

        @Override
        public String importModuleName(String defaultVal) {
            String result = Lookup.getDefault().lookup(ModuleReader.class).readModuleName(moduleTree);
            if (result == null) {
                return defaultVal;
            } else {
                return result;
            }
        }

        @Override
        public String importEPKField(String defaultVal) {
            String result = Lookup.getDefault().lookup(ModuleReader.class).readEPKField(moduleTree);
            if (result == null) {
                return defaultVal;
            } else {
                return result;
            }
        }

        @Override
        public String importLocalPath(String defaultVal) {
            return this.a2lPath;
        }

        @Override
        public String importChecksum(String defaultVal) {
            return this.checksum;
        }

    }

}
