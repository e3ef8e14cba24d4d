/*
 * Writes a configuration file from disk to one online logger unit on a SwingWorker thread and
 * reports each step in the task's process log. The worker checks that the device is available and
 * picks the config path for the device type, with BluePirat2 variants sharing the BP_2 path.
 * updateConfig reads the offline config and opens a remote connection, then matches its packages
 * against those on the device. It copies each device package's current name into the package to
 * write and rejects the whole write if any pair cannot be down- or upgraded or is newer than the
 * device's version. Native init callbacks turn client errors and warnings into log entries, and
 * once the connection is established it is disconnected and released in a finally block.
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

/**
 * Updates the configuration for one logger within Terminal.
 *
 */
public class CfgUpdateTask extends TerminalTask
{

    private final SwingWorker<State, Void> worker;

    private final ConfigurationTaskProperties properties;

    public CfgUpdateTask(ConfigurationTaskProperties prop, LoggerUnit device)
    {
        super(Type.TTT_CFGUPDATE, device);
        properties = prop;
        worker = new CfgUpdateSwingWorker();
    }

    @Override
    public SwingWorker getSwingWorker()
    {
        return worker;
    }

    @Override
    public boolean canAbort()
    {
        // Abort is allowed only before the worker has moved the task to TTS_IN_PROGRESS.
        return state.equals(State.TTS_WAITING);
    }

    @Override
    public boolean isOfflineTask()
    {
        return false;
    }

    /**
     * Passed to LoggerConnectionFactory so that errors and warnings raised while the native client
     * starts end up in this task's process log rather than in dialogs.
     */
    private class TerminalBpngClientInitCallbacks
            implements BpngClient.BpngClientInitCallbacks
    {

        @Override
        public void onMemoryException(BpngClientLibOutOfMemoryException ex)
        {
            addProcessLog(LogLevel.LL_ERROR, ex.getErrorDialogMessage());
        }

        @Override
        public void onBPNGError(final BpngClientLibInterface.BPNGError err)
        {
            // The entry always starts with the name of BPNG_NOT_CONNECTED, and the error's own
            // message is appended on a new line only when non-empty.
            StringBuilder builder = new StringBuilder(
                    BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());
            if (!err.msg.isEmpty())
            {
                builder.append("\n");
                builder.append(err.msg);
            }
            addProcessLog(LogLevel.LL_ERROR, builder.toString());
        }

        @Override
        public void onInitError(BpngClientLibInterface.BPNGError lastError, String deviceName)
        {
            // Builds the text from two bundle strings around the device name, then lets
            // getBPNGErrorMessage combine it with the last error.
            String emsg = NbBundle.getMessage(CfgUpdateTask.class,
                    "CfgUpdateTask.initialization.failed.text1") + deviceName + NbBundle.
                            getMessage(CfgUpdateTask.class,
                                    "CfgUpdateTask.failed.append.text");

            emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
            addProcessLog(LogLevel.LL_ERROR, emsg);
        }

        @Override
        public void onInitOnlineWarning(String warning)
        {
            addProcessLog(LogLevel.LL_WARNING, warning);
        }

        @Override
        public void onNewClientAvailable(String key)
        {
        }

    }

    private class CfgUpdateSwingWorker extends SwingWorker<State, Void>
    {

        public CfgUpdateSwingWorker()
        {
            super();
        }

        @Override
        protected State doInBackground() throws Exception
        {
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit))
            {
                addProcessLog(NbBundle.getMessage(CfgUpdateTask.class,
                        "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(CfgUpdateTask.class,
                        "CfgUpdateTask.LogMessage.updateConfigFailed"));
                return State.TTS_DONE_NOK;
            }

            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(CfgUpdateTask.class,
                    "CfgUpdateTask.LogMessage.updateConfigStarted"));
            BPDeviceType type = loggerUnit.getDeviceType();
            try
            {
                // Every BluePirat2 variant reads its path under BP_2, so one configured file
                // serves all of them; other types use their own key.
                if (type.isBluePirat2())
                {
                    return updateConfig(properties.getConfigPath(
                            BPDeviceType.BP_2), type);
                }
                return updateConfig(properties.getConfigPath(type), type);
            }
            catch (IOException ex)
            {
                return State.TTS_DONE_NOK;
            }
        }

        /**
         * Publishes the worker's result as the task state on the event thread; if the worker
         * threw, the error is printed and the state becomes TTS_DONE_NOK.
         */
        @Override
        protected void done()
        {
            State state;
            try
            {
                state = get();
                setState(state);
                super.done();
            }
            catch (InterruptedException | ExecutionException ex)
            {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
        }

        private State updateConfig(String configPath, BPDeviceType devType)
                throws IOException
        {
            // A null or empty path fails before any file or device access, and the message names
            // the device type whose path is missing.
            if (null == configPath || configPath.isEmpty())
            {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class,
                        "CfgUpdateTask.LogMessage.noConfigPath", devType.toString()));
                return State.TTS_DONE_NOK;
            }
            File cfgFile = new File(configPath);
            if (!cfgFile.exists())
            {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class,
                        "CfgUpdateTask.LogMessage.fileNotFound"));
                addProcessLog(configPath);
                return State.TTS_DONE_NOK;
            }

            // The file is read before connecting, so a missing or unreadable file never opens a
            // remote connection.
            final Config offlineConfig = ConfigReaderFactory.readOfflineConfig(cfgFile);

            final BpngClient.BpngClientInitCallbacks bpngInitCallbacks
                    = new TerminalBpngClientInitCallbacks();

            final LoggerConnectionConfig connection = LoggerConnectionFactory.getInstance(bpngInitCallbacks)
                    .establishRemoteConnection(loggerUnit.getAllIP());
            final ConfigPackageMatchingList configMatching;
            final ConfigWriter.Result result;
            try
            {
            configMatching = ConfigReaderFactory.createConfigReader()
                    .readConfig(connection, offlineConfig, true);
            // Each pair holds the package currently on the device and the one from the file;
            // copying the device's name into the package to write keeps the logger's name
            // unchanged after the update.
            for (ConfigPackageMatchingPair pair : configMatching)
            {
                //copy name of configuration from old one
                final ConfigPackage targetPack = pair.getOnTargetConfigPackage();
                ConfigPackage writePack = pair.getToWriteConfigPackage();

                GeneralConfig gc = ((GeneralConfig) targetPack.
                        getPackageLookup().lookup(GeneralConfig.class));
                String currentName = gc.getNameProperties().getName();

                gc = ((GeneralConfig) writePack.
                        getPackageLookup().lookup(GeneralConfig.class));
                gc.getNameProperties().setName(currentName);

                // The first pair that fails a check ends the task before anything is written,
                // since the write only happens after the loop; the finally block still
                // disconnects.
                if (!writePack.isConfigDownOrUpgradePossible(targetPack))
                {
                    //send error message
                    addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(
                            CfgUpdateTask.class,
                            "CfgUpdateTask.failed.downOrUpgradeIsNotPossible1"));
                    addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(
                            CfgUpdateTask.class,
                            "CfgUpdateTask.failed.downOrUpgradeIsNotPossible2"));
                    addProcessLog(LogLevel.LL_ERROR, configPath);
                    return State.TTS_DONE_NOK;
                }

                // Rejects a file whose config version is higher than the one on the device, since
                // newer configuration must not reach older firmware.
                if (writePack.getConfigVersion().isHigher(targetPack.getConfigVersion()))
                {
                    // do not write newer configuration with older firmware
                    addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(
                            CfgUpdateTask.class,
                            "CfgUpdateTask.failed.newerThanFirmware"));
                    addProcessLog(LogLevel.LL_ERROR, configPath);
                    return State.TTS_DONE_NOK;
                }
            }
            // Written in one call only after every pair has passed both checks.
            result = ConfigWriter.createInstance().writeRemoteConfig(connection,
                    configMatching, false);
            }
            finally
            {
                connection.disconnectAndRelease();
            }

            if (result.isSuccess())
            {
                addProcessLog(NbBundle.getMessage(CfgUpdateTask.class,
                        "CfgUpdateTask.LogMessage.configPath", configPath));
                addProcessLog(NbBundle.getMessage(CfgUpdateTask.class,
                        "CfgUpdateTask.LogMessage.updateConfigDone"));
                return State.TTS_DONE_OK;
            }
            else
            {
                final Exception cause = result.getCause();
                addProcessLog(LogLevel.LL_ERROR,
                        NbBundle.getMessage(CfgUpdateTask.class,
                                "CfgUpdateTask.LogMessage.updateConfigFailed"));
                // The cause may be null, in which case only the generic failure message is logged;
                // a NullPointerException also gets its stack trace printed.
                if (cause != null)
                {
                    addProcessLog(LogLevel.LL_ERROR,
                            cause.getLocalizedMessage());

                    if (cause instanceof NullPointerException)
                    {
                        addProcessLog(LogLevel.LL_ERROR, "NullPointerException occurred!");
                        ((NullPointerException) cause).printStackTrace();
                    }
                }
                return State.TTS_DONE_NOK;
            }
        }
    }

}
