/*
 * Updates the configuration of a networked logger unit from a configuration file, running as a
 * background task. The background worker marks the task in progress and picks the file path that
 * matches the unit's device type. It reads that file and opens a remote connection to the unit's
 * IP. It then pairs each package on the unit with the package to write, copies the unit's name
 * across, checks the versions and writes the packages only if every pair passes. Writer prompts
 * get fixed answers, and connection and initialisation problems go to the task's process log, so
 * no user dialog is needed. The final state is applied in done() once the background work ends.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.ConfigWriterServiceCallbacks;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionFactory;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.LoggerUnit;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Online terminal task whose progress and result are reported through the inherited state and
 * process log.
 */
public class CfgUpdateTask  extends TerminalTask 
{

    /**
     * Holds the configuration file path for each supported device family.
     */
    private final ConfigurationTaskProperties properties;
    private final SwingWorker<State, Void> worker;
    
    public CfgUpdateTask(ConfigurationTaskProperties prop, LoggerUnit device) 
    {
        super(Type.TTT_CFGUPDATE, device);
        this.properties = prop;
        // One worker is created per task, and a SwingWorker can be executed only once, so each
        // update run needs a new task.
        this.worker = new CfgUpdateSwingWorker();
    }

    @Override
    public SwingWorker getSwingWorker() 
    {
        return this.worker;
    }

	/* (non-Javadoc)
	 * @see de.braveto.bpng.client.terminal.tasks.TerminalTask#isOfflineTask()
	 */
	@Override
	public boolean isOfflineTask() 
	{
		// The task needs a live connection to the unit, so it is not an offline task.
		return false;
	}

	@Override
    public boolean canAbort()
    {
        // Abort is allowed only before the worker starts, because doInBackground switches the
        // state away from TTS_WAITING as its first step.
        return this.state.equals(State.TTS_WAITING);
    }
    
    
    /**
     * Answers every writer prompt with a fixed value instead of asking a user: no immediate
     * restart, false for the empty-password warning, and yes to writing missing features with the
     * default config.
     */
    private class TerminalConfigWriterCallbacks implements ConfigWriterServiceCallbacks
    {
        /* (non-Javadoc)
         * @see de.braveto.bpng.client.configmanager.ConfigWriterServiceCallbacks#shouldRestartImmediately(java.lang.String)
         */
        @Override
        public boolean shouldRestartImmediately(String message) 
        {
            return false;
        }

        /* (non-Javadoc)
         * @see de.braveto.bpng.client.configmanager.ConfigWriterServiceCallbacks#onPwEmptyWarning(java.lang.String)
         */
        @Override
        public boolean onPwEmptyWarning(String passwordWarningMessage) 
        {
            return false;
        }

        /* (non-Javadoc)
         * @see de.braveto.bpng.client.configmanager.ConfigWriterServiceCallbacks#shouldWriteMissingFeaturesWithDefaultConfig(java.lang.String)
         */
        @Override
        public boolean shouldWriteMissingFeaturesWithDefaultConfig(String differences) 
        {
            return true;
        }
    }
    
    
    /**
     * Sends connection and initialisation events to this task's process log: errors at error
     * level, online warnings at warning level. A new client becoming available is ignored.
     */
    private class TerminalBpngClientInitCallbacks implements BpngClient.BpngClientInitCallbacks
    {
    	public void onMemoryException(BpngClientLibOutOfMemoryException ex)
        {
            CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, ex.getErrorDialogMessage());
        }
        
        public void onBPNGError(BpngClientLibInterface.BPNGError err)
        {
            // The text always begins with the not-connected error code, whatever code err carries.
            // A non-empty err.msg is added on its own line, so "timeout" gives the code text, a
            // newline, then "timeout".
            StringBuilder builder = new StringBuilder(BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());
            if (!err.msg.isEmpty())
            {
                builder.append("\n");
                builder.append(err.msg);
            }
            CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, builder.toString());
        }
        
        public void onInitError(BpngClientLibInterface.BPNGError lastError, String deviceName)
        {
            
            // Builds the message from two localised fragments around the device name, then passes
            // it to getBPNGErrorMessage to combine it with the last native error.
            String emsg = NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.initialization.failed.text1") + deviceName + NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.failed.append.text");
            emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
            CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, emsg);
        }
        
        public void onInitOnlineWarning(String warning)
        {
            CfgUpdateTask.this.addProcessLog(LogLevel.LL_WARNING, warning);
        }
        
        public void onNewClientAvailable(String key){}
    }

    private class CfgUpdateSwingWorker extends SwingWorker<State, Void> 
    {

        @Override
        protected State doInBackground() throws Exception 
        {
            // Set before any work so that canAbort refuses from this point on.
            CfgUpdateTask.this.setState(State.TTS_IN_PROGRESS);
            CfgUpdateTask.this.addProcessLog(NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.updateConfigStarted"));
            BPDeviceType type = CfgUpdateTask.this.loggerUnit.getDeviceType();
            try 
            {
                // Checked in this order. TSL and Mini units pass a fixed device type, while
                // BluePirat2 passes the unit's own type. Any other type falls through to
                // TTS_DONE_NOK without a log entry.
                if (type.isTSL()) 
                {
                    return updateConfig(CfgUpdateTask.this.properties.getTslConfigPath(), BPDeviceType.BP_TSL);
                } 
                else if (type.isBPMini()) 
                {
                    return updateConfig(CfgUpdateTask.this.properties.getMiniConfigPath(), BPDeviceType.BP_MINI);
                } 
                else if (type.isBluePirat2()) 
                {
                    return updateConfig(CfgUpdateTask.this.properties.getBp2ConfigPath(), type);
                }
            } 
            catch (IOException ex) 
            {
            }
            // Also reached when updateConfig throws an IOException. That exception is swallowed
            // here, so such a failure adds nothing to the process log.
            return State.TTS_DONE_NOK;
        }

        @Override
        protected void done() 
        {
            try 
            {
                    // get() returns the State from doInBackground. Any other exception thrown
                    // there arrives as an ExecutionException and marks the task TTS_DONE_NOK.
                    State state = get();
                CfgUpdateTask.this.setState(state);
                super.done();
            } 
            catch (InterruptedException | ExecutionException ex) 
            {
                    Exceptions.printStackTrace(ex);
                    CfgUpdateTask.this.setState(State.TTS_DONE_NOK);
            }
        }
        
        
        /**
         * Returns TTS_DONE_OK only when the path is set, the file exists, every package pair
         * passes both version checks and the remote write succeeds. Every other outcome returns
         * TTS_DONE_NOK.
         */
        private State updateConfig(String configPath, BPDeviceType devType) throws IOException 
        {
            State retState = State.TTS_DONE_NOK;
            // A null or empty path skips all file and connection work, and the error log names the
            // device type instead.
            if (configPath != null && !configPath.isEmpty())
            {
                File cfgFile = new File(configPath);
                if (!cfgFile.exists())
                {
                    CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.fileNotFound"));
                    CfgUpdateTask.this.addProcessLog(configPath);
                    retState = State.TTS_DONE_NOK;
                }
                else
                {
                    // These two steps run before the try, so if they throw there is no connection
                    // to release yet. Any IOException propagates to doInBackground.
                    Config offlineConfig = ConfigReaderFactory.readOfflineConfig(cfgFile);
                    BpngClient.BpngClientInitCallbacks bpngInitCallbacks = new TerminalBpngClientInitCallbacks();
                    LoggerConnectionConfig connection = LoggerConnectionFactory.getInstance(bpngInitCallbacks).establishRemoteConnection(CfgUpdateTask.this.loggerUnit.getIP());
                    try
                    {
                    // Each pair in the result combines the package now on the unit with the
                    // package from the file that will replace it.
                    ConfigPackageMatchingList configMatching = ConfigReaderFactory.createConfigReader().readConfig(connection, offlineConfig, true);
                    Iterator<ConfigPackageMatchingPair> iterator = configMatching.iterator();
                    boolean versionsOK = true;
                    // Stops at the first pair that fails a check. Names have already been copied
                    // for the pairs processed up to that point.
                    while (iterator.hasNext() && versionsOK)
                    {
						ConfigPackageMatchingPair currentMatchingPair = iterator.next();
						ConfigPackage targetPack = currentMatchingPair.getOnTargetConfigPackage();
						ConfigPackage writePack = currentMatchingPair.getToWriteConfigPackage();
						
						// keep name from target
						GeneralConfig gc = targetPack.getPackageLookup().lookup(GeneralConfig.class);
						// The unit's current name is copied into the package to be written, so the
						// update keeps the device's name instead of taking the file's.
						String currentName = gc.getNameProperties().getName();
						gc = writePack.getPackageLookup().lookup(GeneralConfig.class);
						gc.getNameProperties().setName(currentName);
						
						//perform simple version check
						if (writePack.isConfigDownOrUpgradePossible(targetPack) == false) 
						{
							// Both error lines and the file path are logged, so the user can see
							// which file was rejected.
							CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.failed.downOrUpgradeIsNotPossible1"));
							CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.failed.downOrUpgradeIsNotPossible2"));
							CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, configPath);
							retState = State.TTS_DONE_NOK;
							versionsOK = false;
						}
						else if (writePack.getConfigVersion().isHigher(targetPack.getConfigVersion())) 
						{
							CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.failed.newerThanFirmware"));
							CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, configPath);
							retState = State.TTS_DONE_NOK;
							versionsOK = false;
						}
                    }
                    // only if all version checks succeeded -> write config
                    if (versionsOK)
                    {
	                    // write new config
	                    ConfigWriter.Result result = ConfigWriter.createInstance().writeRemoteConfig(connection, configMatching, false);
	                    // The connection is released in the finally block below, on every
	                    // path.
	                    if (result.isSuccess()) 
	                    {
	                        CfgUpdateTask.this.addProcessLog(NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.configPath", configPath));
	                        CfgUpdateTask.this.addProcessLog(NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.updateConfigDone"));
	                        retState = State.TTS_DONE_OK;
	                    } 
	                    else 
	                    {
	                        // The cause may be null, in which case only the generic failure line
	                        // is logged. A NullPointerException also gets an explicit marker and a
	                        // stack trace.
	                        Exception cause = result.getCause();
	                        CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.updateConfigFailed"));
	                        if (cause != null) 
	                        {
	                            CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, cause.getLocalizedMessage());
	                            if (cause instanceof NullPointerException) 
	                            {
	                                CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, "NullPointerException occurred!");
	                                cause.printStackTrace();
	                            }
	                        }
	                        retState = State.TTS_DONE_NOK;
	                    }
                    }
                    }
                    finally
                    {
                        // Runs whether the checks fail, the write fails or an exception leaves the
                        // try, so the remote connection is released on every path.
                        connection.disconnectAndRelease();
                    }
                }
            }
            else
            {
                // The device type is inserted into the localised message so that the log shows
                // which path is missing.
                CfgUpdateTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(CfgUpdateTask.class, "CfgUpdateTask.LogMessage.noConfigPath", devType.toString()));
                retState = State.TTS_DONE_NOK;
            }
            return retState;
        }
    
    }
}
