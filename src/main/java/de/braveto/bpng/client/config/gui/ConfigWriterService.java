/*
 * Writes a configuration either to a local archive or to a connected logger. For the remote path,
 * writeRemoteConfig picks or opens a connection, pairs each package to write with its counterpart
 * on the logger, checks every pair, and asks the user through the callbacks about password
 * changes, config differences and a restart before handing the pairs to the ConfigWriter. Any
 * refusal becomes an aborted Result, and errors become a failure Result. The restartInfoOkButton
 * field carries the OK/Cancel answer from the GUI restart dialog back to the restart check, so the
 * callback must run before that field is read.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.configmanager.BPNGErrorException;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.ConfigWriter.Result;
import de.braveto.bpng.client.configmanager.ConfigWriterServiceCallbacks;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.schema.ValidationException;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class ConfigWriterService {

    /**
     * Key under which the module preferences keep the last state of the restart checkbox, so the
     * dialog opens with the user's previous choice.
     */
    private static final Logger LOG = Logger.getLogger(ConfigWriterService.class.getName());
    private static final String RESTART_DEVICE_SELECTED = "RestartDeviceSelected";

    public interface LoggerRestartRequest {

        boolean shouldRestartImmediately(String restartMessages);
    }

    private final ConfigWriter writer;
    private final LoggerConnectionFactory connectionFactory;
    private final ConfigReader configReader;
    private ConfigWriterServiceCallbacks callbacks;
    /**
     * Set by showRestartInfoDialog on every call and read by checkIfUserWantsRestart right after
     * it.
     */
    private boolean restartInfoOkButton = false;

    /**
     * Create a ConfigWriterService using default components.
     */
    public ConfigWriterService() {
        // Delegates to the package-private constructor, which installs the GUI callbacks as the
        // default.
        this(ConfigWriter.createInstance(), LoggerConnectionFactory.getInstance(), ConfigReaderFactory.createConfigReader());
    }

    /**
     * Create a ConfigWriterService using default components and the given callbacks.
     */
    public ConfigWriterService(BpngClient.BpngClientInitCallbacks callbacks, ConfigWriterServiceCallbacks writerCallbacks) {
        // The delegated constructor first installs the GUI callbacks; the next line replaces them
        // with the caller's callbacks.
        this(ConfigWriter.createInstance(), LoggerConnectionFactory.getInstance(callbacks), ConfigReaderFactory.createConfigReader());
        this.callbacks = writerCallbacks;
    }

    /**
     * Takes its collaborators directly, so other ConfigWriter, factory and reader objects can be
     * supplied in place of the defaults.
     */
    ConfigWriterService(ConfigWriter writer, LoggerConnectionFactory connectionFactory, ConfigReader reader) {
        this.writer = writer;
        this.connectionFactory = connectionFactory;
        this.configReader = reader;
        this.callbacks = new ConfigWriterServiceGUICallbacks();
    }

    public Result writeRemoteConfig(Config configToWrite, LoggerUnit loggerUnit) {

        // The config's own connection is reused only if it points at the same logger IP, its
        // versions match and it has not seen a disconnect; any one of these failing opens a fresh
        // connection.
        LoggerConnectionConfig connection = configToWrite.getConnection();

        if (!connection.isSameLogger(loggerUnit.getIP()) || !connection.hasSameVersions() || connection.isDisconnectOccured()) {

            return writeRemoteConfigEstablishNewConnectionTo(loggerUnit, configToWrite);
        }

        return writeRemoteConfigToConnectionOfConfigToWrite(connection, configToWrite);
    }

    private Result writeRemoteConfigToConnectionOfConfigToWrite(LoggerConnectionConfig connection, Config configToWrite) {
        try {
            // Reuses the existing connection with false as the last readConfig argument, while the
            // fresh-connection path passes true; an IOException from reading or checking becomes a
            // failure Result.
            return writeRemoteConfigToConnection(connection, configReader.readConfig(connection, configToWrite, false));
        } catch (IOException ex) {
            return Result.failureOnWriteConfig(ex);
        }
    }

    private Result writeRemoteConfigEstablishNewConnectionTo(LoggerUnit loggerUnit, Config configToWrite) {
        // Try-with-resources closes the new connection once the write returns, whatever the
        // outcome.
        try (LoggerConnectionConfig newConnection = connectionFactory.establishRemoteConnection(loggerUnit)) {
            ConfigPackageMatchingList configMatching = this.configReader.readConfig(newConnection, configToWrite, true);
            // With more than one package to read, the user must match packages in the matching
            // frame first; aborting that frame aborts the whole write.
            if (configToWrite.getReadingPackages().size() > 1 && !getTSLConfigMatching(configMatching)) {
                return Result.abort();
            }
            return writeRemoteConfigToConnection(newConnection, configMatching);
        } catch (Exception ex) {
            return Result.failureOnWriteConfig(ex);
        }
    }

    private Result writeRemoteConfigToConnection(LoggerConnectionConfig newConnection, ConfigPackageMatchingList configMatching) throws IOException {
        // Every pair is checked before any dialog appears, so one bad pair throws and nothing is
        // asked or written.
        for (ConfigPackageMatchingPair entry : configMatching) {
            preparePackageWriteToLogger(entry.getOnTargetConfigPackage(), newConnection, entry.getToWriteConfigPackage());
        }
        if (!confirmPackagesWriteToLogger(configMatching)) {
            return Result.abort();
        }
        Result result = checkIfUserWantsRestart(configMatching);
        if (result.isAborted()) {
            return result;
        }
        // The Result from the restart question, either restart or success, is passed on so the
        // writer knows whether to restart the logger.
        return writer.writeRemoteConfig(newConnection, configMatching, result);
    }

    private Result checkIfUserWantsRestart(ConfigPackageMatchingList configMatching) {
        StringBuilder restartMessages = new StringBuilder();
        // When no restart is needed, the message stays empty, so the GUI callback shows no dialog,
        // records OK, and returns false, which gives a success Result.
        appendRestartMessagesToBuilder(restartMessages, checkRestartRequired(configMatching));
        boolean restart = callbacks.shouldRestartImmediately(restartMessages.toString());
        // Only the shown GUI callback sets restartInfoOkButton, so it is read right after
        // shouldRestartImmediately. With a different callbacks object it is not consulted, and the
        // answer of those callbacks alone decides.
        if (callbacks instanceof ConfigWriterServiceGUICallbacks && !restartInfoOkButton) {
            return Result.abort();
        }
        return restart ? Result.restart() : Result.success();
    }

    private void preparePackageWriteToLogger(ConfigPackage targetConfigPack, LoggerConnectionConfig connection,
            ConfigPackage pack) throws IOException {
        // A null target package means the logger has no counterpart for this package.
        if (targetConfigPack == null) {
            LOG.warning("[ERROR]: Logger not found");
            throw new IOException(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.loggerNotFound.text"));
        }

        if (!connection.isRemoteConnection()) {
            LOG.warning("[ERROR]: Logger not found");
            throw new IOException(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.loggerNotFound.text"));
        }

        // Order of checks: missing target, non-remote connection, impossible up- or downgrade,
        // then a config version newer than the one on the logger; the first failure throws an
        // IOException with a localized message.
        if (!pack.isConfigDownOrUpgradePossible(targetConfigPack)) {
            throw new IOException(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.error.downOrUpgradeIsNotPossible"));
        }

        if (pack.getConfigVersion().isHigher(targetConfigPack.getConfigVersion())) {
            throw new IOException(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.newerThanFirmware"));
        }
    }

    private boolean confirmPackagesWriteToLogger(ConfigPackageMatchingList configMatching) throws IOException {
        // Both maps are keyed by package id, so a second pair with the same id replaces the first
        // entry.
        Map<Integer, List<String>> passwordChanges = new HashMap<>();
        Map<Integer, String> configDifferences = new HashMap<>();
        for (ConfigPackageMatchingPair entry : configMatching) {
            // A canceled login during the password comparison stops the write at once, before any
            // further pair is examined.
            if (checkAndWarnIfPasswordSettingsCanBeBypassedByExtMem(configMatching, entry.getOnTargetConfigPackage(),
                    entry.getToWriteConfigPackage(), passwordChanges)) {
                return false;
            }
            ConfigDifferences differences = new ConfigDifferences(entry.getToWriteConfigPackage(),
                    entry.getOnTargetConfigPackage(), "write");
            // Only packages whose configs differ contribute an HTML block to the differences
            // dialog.
            if (!differences.isConfigMatching()) {
                configDifferences.put(entry.getToWriteConfigPackage().getPackageId(), differences
                        .getConfigDifferencesAsHtml(false));
            }
        }
        // The password warning is shown only when some package has changes; declining it aborts
        // the write.
        if (!passwordChanges.isEmpty() && !callbacks.onPwEmptyWarning(buildPasswordWarningMessage(passwordChanges,
                configMatching.getOnTargetConfigLookup()))) {
            return false;
        }

        // Returns true when nothing differs or when the user agreed to write missing features with
        // default values.
        return configDifferences.isEmpty() || !createAndShowConfigDifferencesDialog(configDifferences);
    }

    private boolean checkAndWarnIfPasswordSettingsCanBeBypassedByExtMem(ConfigPackageMatchingList configMatching,
            ConfigPackage targetConfigPack, ConfigPackage pack, Map<Integer, List<String>> passwordChanges)
            throws IOException, MissingResourceException {
        // Without a password writer for this package id, there is nothing to compare and the write
        // may go on.
        PasswordConfigWriter pwWriter
                = configMatching.getToWriteConfigLookup().lookup(PasswordConfigReader.class).getWriter(pack.getPackageId());
        if (pwWriter == null) {
            return false;
        }

        PasswordConfigReader readerTargetPW = configMatching.getOnTargetConfigLookup().lookup(PasswordConfigReader.class);

        try {
            // Compares the password settings to write with the password file read from the logger;
            // the result lists one message per change.
            List<String> changes = pwWriter.compareOnWrite(readerTargetPW.getPasswordFile(targetConfigPack));

            ExtMemDeviceInterface extMemDeviceConfig = pack.getPackageLookup().lookup(ExtMemDeviceInterface.class);
            // A mismatch between the password settings and the external memory device
            // configuration is added as one more change.
            if (extMemDeviceConfig != null && !pwWriter.checkMatchingWithExtMemDeviceConfig(extMemDeviceConfig)) {
                changes.add(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.extMemDevicePWConfigMismatch.error.text"));
            }
            if (changes.size() > 0) {
                passwordChanges.put(pack.getPackageId(), changes);
            }
        } catch (BPNGErrorException ex) {
            // Only a canceled login is absorbed and reported as true; every other error code is
            // rethrown to the caller.
            if (ex.getErrorCode() == BpngClientLibInterface.BPNGErrCode.BPNG_LOGIN_CANCELED) {
                LOG.log(Level.INFO, "Login canceled by user", ex);
                LOG.log(Level.FINEST, "", ex);
                return true;
            } else {
                throw ex;
            }
        }

        return false;
    }

    /**
     * Concatenates each package's differences HTML in HashMap iteration order, adds a bold
     * conclusion, and returns true when the user declines, which is the reverse of the callback's
     * answer.
     */
    private boolean createAndShowConfigDifferencesDialog(Map<Integer, String> configDifferences) {
        StringBuilder builder = new StringBuilder("<html>");
        Iterator it = configDifferences.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            builder.append((String) pairs.getValue());
        }
        builder.append("<b>").append(NbBundle.getMessage(ConfigWriterService.class,
                "ConfigDifferences.write.conclution")).append("</b>");
        builder.append("</html>");

        return !callbacks.shouldWriteMissingFeaturesWithDefaultConfig(builder.toString());
    }

    private boolean shouldWriteMissingFeaturesWithDefaultConfig(JScrollPane displayComponent) {
        Object retVal = DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(displayComponent,
                NbBundle.getMessage(ConfigWriterService.class, "Config.text"), NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE));
        // Closing the dialog without YES counts as NO, so only an explicit YES returns true.
        if (NotifyDescriptor.YES_OPTION.equals(retVal)) {
            LOG.log(Level.INFO, "Should write missing features with default config? Button YES is pressed");
            return true;
        } else {
            LOG.log(Level.INFO, "Should write missing features with default config? Button NO is pressed");
            return false;
        }
    }

    /**
     * writes the config to a local archive
     *
     * @param config the configuration to be written
     * @param targetArchive the output archive file
     * @return always true
     */
    public boolean writeLocalConfig(Config config, File targetArchive) throws IOException, ValidationException {
        // Exceptions from the writer propagate; the method returns true only when the writer
        // returns normally.
        writer.writeLocalConfig(targetArchive, config);
        return true;
    }

    /**
     * returns the restart-string
     *
     * @param configMatching the package-matching
     * @return a string with names for packages that have to restart the device, or null if no restart is required
     */
    private String checkRestartRequired(ConfigPackageMatchingList configMatching) {
        RestartReasons restartReasons = new RestartReasons();
        boolean restartRequired = false;

        Collection<? extends LoggerRestartValidator> restartValidators
                = Lookup.getDefault().lookupAll(LoggerRestartValidator.class);
        for (LoggerRestartValidator lrVal : restartValidators) {
            // The validator call comes before the OR so every validator runs and adds its reasons,
            // even after an earlier one already required a restart.
            restartRequired = lrVal.isRestartRequired(configMatching, restartReasons) || restartRequired;
        }
        if (restartRequired) {
            return buildRestartMessage(restartReasons, configMatching.getOnTargetConfigLookup());
        }

        return null;
    }

    /**
     * For each package id, emits a localized heading naming the device, followed by a bullet list
     * of that package's restart reasons.
     */
    private String buildRestartMessage(RestartReasons restartReasons, Lookup onTargetConfigLookup) {
        StringBuilder builder = new StringBuilder();
        for (Integer packageId : restartReasons.getPackageIds()) {
            builder.append(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.adoptOnLoggerRestart", getDeviceName(
                    packageId, onTargetConfigLookup)));
            builder.append("<ul>");
            for (String restartReason : restartReasons.getReasons(packageId)) {
                builder.append("<li>");
                builder.append(restartReason);
                builder.append("</li>");
            }
            builder.append("</ul>");
        }

        return builder.toString();
    }

    private JEditorPane packRestartMessageToPane(String restartMessages) {
        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        // Makes the HTML pane use the component's font and colour instead of the HTML defaults,
        // and the background matches the dialog's control colour.
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(restartMessages);
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        result.setFocusable(false);

        return result;
    }

    /**
     * appends a restart segment for a restart-string
     *
     * @param builder the builder to which the message shall be appended
     * @param restartMessage the string which is to be appended
     */
    private void appendRestartMessagesToBuilder(StringBuilder builder, String restartMessage) {
        // A null or empty message leaves the builder untouched, which later makes
        // showRestartInfoDialog skip the dialog.
        if (restartMessage != null && !restartMessage.isEmpty()) {
            boolean html = false;
            // Only the first message gets the html wrapper; for example, an empty builder plus "X"
            // gives "<html>X</html>", and a later append adds a newline and the text outside that
            // wrapper.
            if (builder.length() == 0) {
                builder.append("<html>");
                html = true;
            } else {
                builder.append("\n");
            }
            builder.append(restartMessage);
            if (html) {
                builder.append("</html>");
            }
        }
    }

    /**
     * shows an OK/Cancel confirmation dialog with a checkbox to restart the device
     *
     * @param restartMessages message to show to the user
     * @return returns true if the user decided to immediately restart the logger
     */
    private boolean showRestartInfoDialog(String restartMessages) {

        if (restartMessages.length() > 0) {
            JEditorPane pane = packRestartMessageToPane(restartMessages);
            NotifyDescriptor descriptor = new NotifyDescriptor.Confirmation("", NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.INFORMATION_MESSAGE);
            JCheckBox restartDevice = new JCheckBox(NbBundle.getMessage(ConfigWriterService.class,
                    "ConfigWriterService.restartDevice.label"), NbPreferences.forModule(ConfigWriterService.class).getBoolean(
                            RESTART_DEVICE_SELECTED, true));
            descriptor.setMessage(new Object[]{pane, restartDevice});
            DialogDisplayer.getDefault().notify(descriptor);
            // The checkbox state is stored whether the user pressed OK or Cancel.
            NbPreferences.forModule(ConfigWriterService.class).putBoolean(RESTART_DEVICE_SELECTED, restartDevice.isSelected());
            // Cancel leaves restartInfoOkButton false, which makes checkIfUserWantsRestart abort
            // the write.
            restartInfoOkButton = descriptor.getValue().equals(NotifyDescriptor.OK_OPTION);
            return restartDevice.isSelected();
        } else {
            // No restart message means no dialog; treating that as OK lets the write go ahead
            // without a restart.
            restartInfoOkButton = true;
            return false;
        }
    }

    /**
     * find the corresponding device-name in the given Lookup
     *
     * @param packageId the id of the registered unit
     * @param onTargetConfigLookup the lookup of the config on the target
     * @return the name of the registered unit
     */
    private String getDeviceName(int packageId, Lookup onTargetConfigLookup) {
        // Id -1 selects the general config found directly in the lookup; other ids are searched in
        // the list of all general configs, and an unknown id gives an empty name.
        if (packageId == -1) {
            return onTargetConfigLookup.lookup(GeneralConfigInterface.class).getNameProperties().getName();
        } else {
            ConfigFileList<GeneralConfigInterface> generalConfigs = new ConfigFileList<>(onTargetConfigLookup.lookupAll(
                    GeneralConfigInterface.class));
            if (generalConfigs.containsId(packageId)) {
                return generalConfigs.getConfigWithPackageId(packageId).getNameProperties().getName();
            }
        }
        return "";
    }

    private String buildPasswordWarningMessage(Map<Integer, List<String>> passwordChanges,
            Lookup onTargetConfigLookup) throws MissingResourceException {
        StringBuilder message = new StringBuilder("<html>");
        message.append(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.password.configChanged"));
        message.append("<ul>");
        for (Map.Entry<Integer, List<String>> entry : passwordChanges.entrySet()) {
            // The device name is looked up once per package and appended to each of its changes;
            // an empty name leaves the suffix out.
            String deviceName = getDeviceName(entry.getKey(), onTargetConfigLookup);
            for (String change : entry.getValue()) {
                message.append("<li>").append(change);
                if (deviceName != null && !deviceName.isEmpty()) {
                    message.append(" (").append(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.device.text")).
                            append(" ").append(deviceName).append(")");
                }
                message.append("</li>");
            }
        }
        message.append("</ul>");
        message.append(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.password.warning"));
        message.append("</html>");
        return message.toString();
    }

    /**
     * Inner, non-static class, so its dialogs set restartInfoOkButton on the enclosing service.
     */
    private class ConfigWriterServiceGUICallbacks implements ConfigWriterServiceCallbacks {

        public ConfigWriterServiceGUICallbacks() {
        }

        @Override
        public boolean shouldRestartImmediately(String restartMessages) {
            return showRestartInfoDialog(restartMessages);
        }

        @Override
        public boolean onPwEmptyWarning(String passwordWarningMessage) {
            // Delegates the password warning to the ConfigDialogs service found in the default
            // lookup and returns its answer.
            return ((ConfigDialogs) Lookup.getDefault().lookup(ConfigDialogs.class)).showPwEmptyWarning(passwordWarningMessage);
        }

        @Override
        public boolean shouldWriteMissingFeaturesWithDefaultConfig(String differences) {
            // Wraps the differences HTML in a component and shows it in the YES/NO dialog of the
            // enclosing service.
            return ConfigWriterService.this.shouldWriteMissingFeaturesWithDefaultConfig(ConfigDifferences
                    .createConfigDifferencesComponent(differences));
        }
    }

    /**
     * Must not be called on the event dispatch thread, because SwingUtilities.invokeAndWait throws
     * an Error there; it blocks the calling thread until the frame code has run on that thread.
     */
    private boolean getTSLConfigMatching(ConfigPackageMatchingList configMatching) throws IOException, InterruptedException,
            InvocationTargetException {
        // A StringBuilder holds the answer because the lambda cannot assign a local variable;
        // "true" means the user did not abort the matching frame.
        StringBuilder result = new StringBuilder();
        SwingUtilities.invokeAndWait(() -> {
            TSLConfigurationMatchingFrame frame = new TSLConfigurationMatchingFrame(configMatching);
            frame.showFrame();
            if (frame.aborted()) {
                result.append("false");
            } else {
                result.append("true");
            }
        });
        return Boolean.parseBoolean(result.toString());
    }
}
