/*
 * Writes an offline configuration file to a remote logger unit as a terminal task. The SwingWorker
 * checks that the unit is available, picks the config path for its device type from
 * ConfigurationTaskProperties and runs updateConfig, whose State done() applies to the task.
 * updateConfig reads the file and connects through LoggerConnectionFactory, with callbacks that
 * turn connection problems into process-log lines. It then matches the file's packages against
 * those on the device, keeps the device's own names, checks version compatibility and writes all
 * packages. Once opened, the connection is released on every path.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ConfigurationTask extends TerminalTask {

    private final ConfigurationTaskProperties properties;
    private final SwingWorker<State, Void> worker;

    public ConfigurationTask(ConfigurationTaskProperties prop, LoggerUnit device) {
        super(Type.TTT_CFGUPDATE, device);
        properties = prop;
        worker = new CfgUpdateSwingWorker();
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
    }

    @Override
    public boolean canAbort() {
        // Allowed only while state.isRunningState() is false.
        return !state.isRunningState();
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public boolean includeExcludedLogger() {
        return true;
    }

    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    /**
     * Passed to LoggerConnectionFactory so that client setup problems become error or warning
     * lines in this task's process log.
     */
    private class TerminalBpngClientInitCallbacks implements BpngClient.BpngClientInitCallbacks {

        @Override
        public void onMemoryException(BpngClientLibOutOfMemoryException ex) {
            addProcessLog(LogLevel.LL_ERROR, ex.getMessage());
        }

        @Override
        public void onBPNGError(BpngClientLibInterface.BPNGError err) {
            // The line always starts with the BPNG_NOT_CONNECTED code name; the error's own
            // message follows on a new line only when it is not empty.
            StringBuilder builder = new StringBuilder(BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());
            if (!err.msg.isEmpty()) {
                builder.append("\n");
                builder.append(err.msg);
            }
            addProcessLog(LogLevel.LL_ERROR, builder.toString());
        }

        @Override
        public void onInitError(BpngClientLibInterface.BPNGError lastError, String deviceName) {
            // The bundle's lead text, the device name and the bundle's tail text are joined, then
            // combined with the last error by getBPNGErrorMessage.
            String emsg = NbBundle.getMessage(ConfigurationTask.class, "TerminalBpngClientInitCallbacks.initialization.failed.text1") //NOI18N
                    + deviceName + //NOI18N
                    NbBundle.getMessage(ConfigurationTask.class, "TerminalBpngClientInitCallbacks.failed.append.text");//NOI18N
            emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);

            addProcessLog(LogLevel.LL_ERROR, emsg);
        }

        @Override
        public void onInitOnlineWarning(String warning) {
            addProcessLog(LogLevel.LL_WARNING, warning);
        }

        @Override
        public void onNewClientAvailable(String key) {
            // ... no-op ...
        }
    }

    private class CfgUpdateSwingWorker extends SwingWorker<State, Void> {

        public CfgUpdateSwingWorker() {
        }

        @Override
        protected State doInBackground() throws Exception {
            // if online check whether devices are available
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(ConfigurationTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.updateConfigFailed"));
                return State.TTS_DONE_NOK;
            }

            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.updateConfigStarted")); //NOI18N

            BPDeviceType type = loggerUnit.getDeviceType();
            try {
                // Every type for which isBluePirat2() is true reads the path stored under BP_2, so
                // those variants share one configuration file; other types use their own entry.
                if (type.isBluePirat2()) {
                    return updateConfig(properties.getConfigPath(BPDeviceType.BP_2), type);
                } else {
                    return updateConfig(properties.getConfigPath(type), type);
                }
            } catch (IOException e) {
                return State.TTS_DONE_NOK;
            }
        }

        @Override
        protected void done() {
            try {
                State state = (State) get();
                setState(state);
                super.done();
                return;
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
        }

        private State updateConfig(String configPath, BPDeviceType devType) throws IOException {
            // Null and empty are treated alike, since ConfigurationTaskProperties stores an empty
            // string for every type never set.
            if (configPath == null || configPath.isEmpty()) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(
                        ConfigurationTask.class, "ConfigurationTask.LogMessage.noConfigPath",
                        devType.toString()));
                return State.TTS_DONE_NOK;
            }

            File cfgFile = new File(configPath);
            if (!cfgFile.exists()) {
                addProcessLog(LogLevel.LL_ERROR,
                        NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.fileNotFound")); //NOI18N
                addProcessLog(configPath);
                return State.TTS_DONE_NOK;

            }

            // The file is parsed before any connection is opened, so a failure here leaves no
            // connection to release.
            Config offlineConfig = ConfigReaderFactory.readOfflineConfig(cfgFile);

            // 1. Connect to the logger.
            BpngClient.BpngClientInitCallbacks bpngInitCallbacks = new TerminalBpngClientInitCallbacks();

            LoggerConnectionConfig connection = LoggerConnectionFactory.getInstance(
                    bpngInitCallbacks).establishRemoteConnection(loggerUnit);

            // Like the clients built by BpngClientFactory, this client loses its default password
            // listener.
            connection.getBpngClient().removeDefaultPasswordListener();

            ConfigWriter.Result result;
            try {
                // Each resulting pair holds the package currently on the device and the matching
                // package to write.
                ConfigPackageMatchingList configMatching = ConfigReaderFactory.createConfigReader()
                        .readConfig(connection, offlineConfig, true);

                // keep the device name and TSL name currently on the target
                for (ConfigPackageMatchingPair pair : configMatching) {
                    ConfigPackage targetPack = pair.getOnTargetConfigPackage();
                    ConfigPackage writePack = pair.getToWriteConfigPackage();

                    // Both lookups must find their object in both packages; a missing
                    // GeneralConfig or TSLConfiguration leads to a NullPointerException, which the
                    // catch below handles by disconnecting and rethrowing.
                    GeneralConfig gc = targetPack.getPackageLookup().lookup(GeneralConfig.class);

                    TSLConfiguration tslConfig = targetPack.getPackageLookup().lookup(TSLConfiguration.class);

                    String currentName = gc
                            .getNameProperties().getName();

                    String tslName = tslConfig.getTslName();
                    {
                        GeneralConfig writeGc = writePack.getPackageLookup().lookup(GeneralConfig.class);
                        writeGc.getNameProperties().setName(currentName);
                    }

                    {
                        TSLConfiguration writeTslConfig = writePack.getPackageLookup().lookup(TSLConfiguration.class);
                        writeTslConfig.setTslName(tslName);
                    }

                    // Checks run per pair after its names are copied. The first pair that fails
                    // either check stops the whole update before anything is written, and the
                    // connection is released before returning.
                    if (!(writePack.isConfigDownOrUpgradePossible(targetPack))) {
                        addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.failed.downOrUpgradeIsNotPossible1")); //NOI18N
                        addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.failed.downOrUpgradeIsNotPossible2")); //NOI18N
                        addProcessLog(LogLevel.LL_ERROR, configPath);
                        connection.disconnectAndRelease();
                        return State.TTS_DONE_NOK;
                    }
                    // A to-write version higher than the device's is refused: the file may be
                    // equal to or older than the device configuration, but not newer.
                    if (writePack.getConfigVersion().isHigher(targetPack.getConfigVersion())) {
                        addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.failed.newerThanFirmware")); //NOI18N
                        addProcessLog(LogLevel.LL_ERROR, configPath);
                        connection.disconnectAndRelease();
                        return State.TTS_DONE_NOK;
                    }
                }

                // All pairs are written in one call that starts from a success result.
                result = ConfigWriter.createInstance().writeRemoteConfig(connection, configMatching, ConfigWriter.Result.success());
            } catch (Exception e) {
                connection.disconnectAndRelease();
                throw e;
            }
            // On the normal path the connection is released exactly once here, before the result
            // is reported.
            connection.disconnectAndRelease();

            if (result.isSuccess()) {
                addProcessLog(NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.configPath", configPath));
                addProcessLog(NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.updateConfigDone"));
                return State.TTS_DONE_OK;
            } else {
                // A failed result may carry no cause, in which case only the generic failure line
                // is logged. A NullPointerException cause additionally gets a fixed marker line
                // and a printed stack trace.
                Exception cause = result.getCause();

                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConfigurationTask.class, "ConfigurationTask.LogMessage.updateConfigFailed")); // NOI18N
                if (cause != null) {
                    addProcessLog(LogLevel.LL_ERROR, cause.getLocalizedMessage());
                    if (cause instanceof NullPointerException) {
                        addProcessLog(LogLevel.LL_ERROR, "NullPointerException occurred!");
                        ((NullPointerException) cause).printStackTrace();
                    }
                }
            }
            return State.TTS_DONE_NOK;
        }
    }
}
