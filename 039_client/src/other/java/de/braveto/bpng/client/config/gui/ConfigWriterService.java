/*
 * Writes a Config either into a local archive or to a remote logger. For a remote write,
 * writeRemoteConfig picks or opens a connection, reads the configuration currently on the logger
 * through the ConfigReader, and checks each package of the config to write against it. A package
 * that differs makes the user confirm, and restart validators may queue an information notice. The
 * ConfigWriter is called only when every package passes, so a refused or failing package means
 * nothing is written to the logger.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigContent;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * This class writes the given config to logger / PC.
 * In case of writing config to remote logger, it establishes the necessary connection
 * if current connection does not fit necessary criteria.
 *
 */
public class ConfigWriterService {

    /**
     * Resolves the Bundle that sits in this class's package by turning the package name into a
     * resource path.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            ConfigWriterService.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private static final Logger LOG = Logger.getLogger(ConfigWriterService.class.getName());

    private final ConfigWriter writer;
    private final LoggerConnectionFactory connectionFactory;
    private final ConfigReader configReader;

    public ConfigWriterService() {
        this(ConfigWriter.createInstance(),
                LoggerConnectionFactory.getInstance(),
                ConfigReaderFactory.createConfigReader());
    }

    /**
     * Lets the writer, the connection factory and the reader be supplied from outside; the public
     * constructor passes the default instances.
     */
    ConfigWriterService(ConfigWriter writer, LoggerConnectionFactory connectionFactory, ConfigReader reader) {
        this.writer = writer;
        this.connectionFactory = connectionFactory;
        this.configReader = reader;
    }

    /**
     * Writes the given config to the remote logger with the given IP address
     *
     * @param configToWrite Config to write
     * @param loggerIP IP address of the target logger
     * @return true if config was written successfully, false otherwise
     * @throws IOException
     */
    public boolean writeRemoteConfig(Config configToWrite, String loggerIP) throws IOException, ValidationException {
        LoggerConnectionConfig connection = configToWrite.getConnection();
        // The current connection is reused only if it points at loggerIP, reports matching
        // versions and has seen no disconnect; otherwise a fresh connection is opened for this
        // write.
        if (!connection.isSameLogger(loggerIP)
                || !connection.hasSameVersions()
                || connection.isDisconnectOccured()) {
            LoggerConnectionConfig newConnection = connectionFactory.establishRemoteConnection(loggerIP);
            try {
                Config configOnTarget = prepareTargetConfig(newConnection);
                // Each package is checked before anything is written; the first refusal returns
                // false, and the later packages are not examined.
                for (ConfigPackage pack : configToWrite.getReadingPackages()) {
                    if (!(preparePackageWriteToLogger(configOnTarget, newConnection, pack))) {
                        return false;
                    }
                    checkRestartRequired(configToWrite, configOnTarget);
                }
                writer.writeRemoteConfig(newConnection, configToWrite, configOnTarget);
            } finally {
                // The fresh connection is disconnected here even when a package check returns
                // false or throws, while a reused connection stays open.
                newConnection.disconnect();
            }
        } else {
            Config targetConfig = prepareTargetConfig(connection);
            for (ConfigPackage pack : configToWrite.getReadingPackages()) {
                if (!preparePackageWriteToLogger(targetConfig, connection, pack)) {
                    return false;
                }
                checkRestartRequired(configToWrite, targetConfig);
            }
            writer.writeRemoteConfig(connection, configToWrite, targetConfig);
        }
        return true;
    }

    private Config prepareTargetConfig(LoggerConnectionConfig conncetion) throws IOException {
        return configReader.readConfig(conncetion);
    }

    /**
     * Runs its checks in this order, each failure being an IOException with a localized message:
     * the package id must exist on the target, the connection must be remote, a down- or upgrade
     * must be possible, and the package's config version must not be higher than the target's.
     * Only after that are the differences compared, and a mismatch is left to the user to accept
     * or refuse.
     */
    private boolean preparePackageWriteToLogger(Config targetConfig, LoggerConnectionConfig connection, ConfigPackage readingPackage) throws IOException {
        ConfigPackage targetConfigPack = targetConfig.getReadingPackage(readingPackage.getPackageId());
        if (null == targetConfigPack) {
            LOG.warning("[ERROR]: Logger not found");
            String errorMessage = NbBundle.getMessage(ConfigWriterService.class, "NO_LOGGER_FOUND_ERROR");
            throw new IOException(errorMessage);
        }
        if (!connection.isRemoteConnection()) {
            LOG.warning("[ERROR]: Logger not found");
            String errorMessage = NbBundle.getMessage(ConfigWriterService.class, "NO_LOGGER_FOUND_ERROR");
            throw new IOException(errorMessage);
        }
        if (!readingPackage.isConfigDownOrUpgradePossible(targetConfigPack)) {
            String errorMessage = NbBundle.getMessage(ConfigWriterService.class, "CONFIG_DOWN_OR_UPGRADE_IS_NOT_POSSIBLE");
            throw new IOException(errorMessage);
        }
        if (readingPackage.getConfigVersion().isHigher(targetConfigPack.getConfigVersion())) {
            throw new IOException(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.newerThanFirmware"));
        }

        ConfigDifferences differences = new ConfigDifferences(readingPackage, targetConfigPack, "write");
        if (!differences.isConfigMatching()) {
            JEditorPane displayComponent = differences.createConfigDifferencesComponent();
            return shouldWriteMissingFeaturesWithDefaultConfig(displayComponent);
        }
        return true;
    }

    private boolean shouldWriteMissingFeaturesWithDefaultConfig(JEditorPane displayComponent) {
        // notify blocks until the dialog closes; any outcome other than YES, such as NO or closing
        // the dialog, counts as a refusal.
        Object retVal = DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(displayComponent,
                NbBundle.getMessage(ConfigWriterService.class, "STR_CONFIG"), NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE));
        if (NotifyDescriptor.YES_OPTION.equals(retVal)) {
            LOG.log(Level.INFO, "Should write missing features with default config? Button YES is pressed");
            return true;
        }
        LOG.log(Level.INFO, "Should write missing features with default config? Button NO is pressed");
        return false;
    }

    /**
     * Always returns true; failures reach the caller as an IOException or ValidationException from
     * the writer.
     */
    public boolean writeLocalConfig(Config config, File targetArchive) throws IOException, ValidationException {
        writer.writeLocalConfig(targetArchive, config);

        return true;
    }

    /**
     * Asks every LoggerRestartValidator registered in the default Lookup. The call stands before
     * || so each validator still runs and adds its reasons after an earlier one has already asked
     * for a restart. The notice is queued rather than blocking, and it appears only if some
     * validator returned true.
     */
    private void checkRestartRequired(ConfigContent sourceConfig, ConfigContent targetConfig) {
        List<String> restartReasons = new ArrayList<>();
        boolean restartRequired = false;
        for (LoggerRestartValidator lrVal : Lookup.getDefault().lookupAll(LoggerRestartValidator.class)) {
            restartRequired = lrVal.isRestartRequired(sourceConfig, targetConfig, restartReasons) || restartRequired;
        }
        if (restartRequired) {
            NotifyDescriptor.Message infoMessage = new NotifyDescriptor.Message(buildRestartMessage(restartReasons), NotifyDescriptor.INFORMATION_MESSAGE);
            DialogDisplayer.getDefault().notifyLater(infoMessage);
        }
    }

    /**
     * Builds an HTML bullet list of the reasons under a localized heading. It wraps the list in a
     * read-only, unfocusable JEditorPane that uses the component font and the control background,
     * so it looks like plain dialog text.
     */
    private Object buildRestartMessage(List<String> restartReasons) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append(BUNDLE.getString("ConfigWriterService.adoptOnLoggerRestart"));
        builder.append("<ul>");
        for (String restartReason : restartReasons) {
            builder.append("<li>");
            builder.append(restartReason);
            builder.append("</li>");
        }
        builder.append("</ul>");
        builder.append("</html>");

        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(builder.toString());
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        result.setFocusable(false);
        return result;
    }
}
