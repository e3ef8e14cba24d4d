/*
 * Runs a signal filter pass through the native BPNG client over data that an earlier download task
 * produced, once that download reports it is done. The earlier task feeds this one through
 * propertyChange: the download target becomes offlineData, a success event sets a flag and a
 * timestamp, and a done event releases the worker, which polls for it. The worker then checks
 * those values, initializes a client on the offline data, checks the filter configuration file,
 * builds the target directory and calls filterSignals. It returns a final state that done()
 * applies. Native callbacks route progress, status text and file conflicts back into the task's
 * process log.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class SignalFilterTask extends TerminalTask implements PropertyChangeListener
{
    /**
     * Single worker built with the task; getSwingWorker hands out this same instance.
     */
    private final SwingWorker<TerminalTask.State, Void> worker = new SignalFilterWorker();
    private final SignalFilterTaskProperties properties;
    /**
     * Path of the downloaded data, set from a TerminalTaskDownloadTarget event or setOfflineData;
     * null means there is nothing to filter and makes the worker stop with TTS_DONE_NOK.
     */
    private String offlineData;
    private int percentage;
    /**
     * Last percentage written to the log, so repeated reports of one value add only one log line;
     * since it starts at 0, an initial report of 0 is not logged.
     */
    private int lastLoggedPercentage;
    /**
     * Total size reported by the native conversion start callback.
     */
    private long totalDataAmount;
    private boolean previousDownloadSuccessFull;
    /**
     * Lock for previousDownloadDone, which propertyChange sets and the worker thread polls.
     */
    private final Object downloadDoneMutex;
    private boolean previousDownloadDone;
    /**
     * Time of the download success event, handed out by getOfflineFile; stays null until that
     * event arrives.
     */
    private Long offlineCreationTS;

    public SignalFilterTask(SignalFilterTaskProperties prop, final LoggerUnit logger)
    {
        super(TerminalTask.Type.TTT_SIGNALFILTER, logger);
        properties = prop;
        offlineData = null;
        previousDownloadSuccessFull = false;
        downloadDoneMutex = new Object();
        previousDownloadDone = false;
    }

    @Override
    public boolean canAbort()
    {
        return true;
    }

    @Override
    public boolean isOfflineTask()
    {
        return true;
    }

    /**
     * Reports progress to the native library and gives it the abort decision. A value of -1 only
     * asks whether to go on, without touching the stored percentage or the log. Otherwise the
     * value is stored and logged if it changed (42 then 42 logs once), and a progress event is
     * fired on every such call.
     */
    protected int onProgress(int percentCompleted)
    {
        // 0 stops the conversion, 1 continues it
        if (percentCompleted == -1)
            return isAborted() ? 0 : 1;

        percentage = percentCompleted;
        if (lastLoggedPercentage != percentage)
        {
            addProcessLog("Signalfilterung - " + percentage + "%");
            lastLoggedPercentage = percentage;
        }

        firePropertyChange("TerminalTaskProgressUpdate");

        return isAborted() ? 0 : 1;
    }

    @Override
    public SwingWorker getSwingWorker()
    {
        return worker;
    }
    
    public String getOfflineData()
    {
        return offlineData;
    }
    
    public void setOfflineData(String offlineData)
    {
        this.offlineData = offlineData;
    }

    /**
     * Builds a new listener whose callbacks write into this task's log and feed onProgress; the
     * worker adds it to the client before handing over the offline data.
     */
    private BPNGClientListener createListener()
    {
        BPNGClientListener listener = new BPNGClientListener();
        // Status text from the library goes straight to the process log.
        listener.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction()
        {
            @Override
            public void callback(String logMsg)
            {
                addProcessLog(logMsg);
            }
        };
        listener.progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction()
        {
            public int callback(int percentCompleted, String status)
            {
                return onProgress(percentCompleted);
            }
        };
        // Answers 1 for any disk space report, without looking at the space values.
        listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace()
        {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg)
            {
                return 1;
            }
        };
        // Stored so getTotalDataAmount can report the size of the current conversion.
        listener.conversionStart = new BpngClientLibInterface.ListenerFunctions.OnConversionStartFunction()
        {
            public void callback(long totalSize)
            {
                totalDataAmount = totalSize;
            }
        };
        // Logs that an existing file is not overwritten, then the target in question, and answers
        // -1 to the library.
        listener.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission()
        {
            @Override
            public int callback(String newTarget)
            {
                addProcessLog(NbBundle.getMessage(SignalFilterTask.class, "DownloadConversionBaseTask.LogMessage.fileExistsDontOverwrite"));
                addProcessLog(newTarget);

                return -1;
            }
        };
        // Logs an error and answers 0; the suggested target and maximum size are not used.
        listener.targetPathTooLong = new BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong()
        {
            @Override
            public int callback(String newTarget, int maxSize)
            {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(SignalFilterTask.class, "DownloadConversionBaseTask.LogMessage.targetPathTooLong"));

                return 0;
            }
        };

        return listener;
    }

    /**
     * Receives events from the preceding download task. Only the done flag is set under
     * downloadDoneMutex, because that flag is what the worker polls; other property names are
     * ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        final String propName = evt.getPropertyName();

        switch (propName)
        {
            case "TerminalTaskDownloadTarget":
                offlineData = (String) evt.getNewValue();
                break;
            case "TerminalTaskDownloadSuccessfull":
                previousDownloadSuccessFull = true;
                offlineCreationTS = System.currentTimeMillis();
                break;
            case "TerminalTaskDownloadDone":
                synchronized (downloadDoneMutex)
                {
                    previousDownloadDone = true;
                }
        }

    }

    /**
     * Logs the client's last error at error level after passing it through replaceHtmlTags.
     */
    private void handleClientLibError(BpngClient client)
    {
        BpngClientLibInterface.BPNGError err = client.getLastError();
        err = replaceHtmlTags(err);
        addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
    }

    public long getTotalDataAmount()
    {
        return totalDataAmount;
    }

    public int getPercentage()
    {
        return percentage;
    }

    /**
     * Returns null and leaves the holder untouched when there is no offline data; otherwise it
     * fills the holder with the success timestamp, which may still be null, and wraps the path in
     * a File.
     */
    public File getOfflineFile(Holder<Long> creationTimeStamp)
    {
        if (offlineData == null)
            return null;
        creationTimeStamp.value = offlineCreationTS;

        return new File(offlineData);
    }
    
    @Override
    public boolean includeExcludedLogger()
    {
        return false;
    }
    
    @Override
    public boolean startExecutionImmediately()
    {
        return true;
    }

    /**
     * Background side of the task: waits for the download, runs the filter and returns the outcome
     * state.
     */
    private class SignalFilterWorker extends SwingWorker<TerminalTask.State, Void>
    {

        public SignalFilterWorker()
        {
        }

        @Override
        protected TerminalTask.State doInBackground() throws Exception
        {
            // Blocks until the download task reports done, whether it succeeded or not; success is
            // checked below.
            waitForExecution();
            setState(TerminalTask.State.TTS_IN_PROGRESS);

            // Only the file name is passed to the client as the log data source, so /data/run1.bin
            // gives run1.bin; it is empty when no data path is set.
            final String logDataSource = (offlineData != null) ? new File(offlineData).getName() : "";

            if (offlineData == null || !previousDownloadSuccessFull)
            {
                if (offlineData == null)
                {
                    addProcessLog(LogLevel.LL_ERROR, (NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.nothingWasDownloaded")));
                    addProcessLog(LogLevel.LL_ERROR, (NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.nothingToFilter")));
                }
                else
                {
                    addProcessLog(LogLevel.LL_ERROR, (NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.downloadNotSuccessfull")));
                    addProcessLog(LogLevel.LL_ERROR, (NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.filteringPrevented")));
                }
                
                return TerminalTask.State.TTS_DONE_NOK;
            }

            addProcessLog(NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.filteringStartet"));

            // From here on every exit path releases the client, the failure paths included.
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:Signalfilter", logDataSource);
            BPNGClientListener listener = createListener();
            client.addListener(listener);

            client.setOfflineData(offlineData);
            // A failed initialize is logged from the client's last error and ends the task.
            if (!client.initialize())
            {
                handleClientLibError(client);
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            final String filterConfigPath = properties.getFilterConfigPath();
            // The filter configuration must exist on disk; a missing file ends the task without
            // calling filterSignals.
            final boolean exists = new File(filterConfigPath).exists();
            
            if (!exists)
            {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.filterConfigNotFound"));
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            String targetPath = properties.getTargetDir();

            // Ensures a trailing separator so names can be appended: C:\out becomes C:\out\, while
            // C:/out/ is left as it is.
            if (!targetPath.endsWith("/") && !targetPath.endsWith("\\"))
            {
                targetPath += "\\";
            }

            // Optionally place the output in a subdirectory named after the logger
            if (properties.isLoggerNameSubDir())
            {
                // With a logger named Unit1, C:\out\ becomes C:\out\Unit1\.
                targetPath += loggerUnit.getName() + "\\";
            }
         

            // Runs the filter with the config, the built target path and the fda flag; progress
            // and conflicts come back through the listener added above.
            if (!client.filterSignals(filterConfigPath, targetPath, properties.isFda()))
            {
                handleClientLibError(client);
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            addProcessLog(NbBundle.getMessage(SignalFilterTask.class, "SignalFilterTask.LogMessage.filteringDone"));

            client.release();
            return TerminalTask.State.TTS_DONE_OK;
        }

        @Override
        protected void done()
        {
            try
            {
                // get() rethrows anything from doInBackground as ExecutionException; then the
                // state is set to not OK, and the exception is printed.
                final TerminalTask.State state = (TerminalTask.State) get();
                setState(state);
                // Reached only when get() returned a state.
                super.done();
            }
            catch (InterruptedException | ExecutionException | CancellationException ex)
            {
                Exceptions.printStackTrace(ex);
                setState(TerminalTask.State.TTS_DONE_NOK);
            }
        }

        /**
         * Checks the done flag every 500 ms under downloadDoneMutex, releasing the lock before
         * sleeping so propertyChange can set the flag meanwhile. An interrupt is printed and the
         * loop keeps waiting, so only the done event ends it.
         */
        private void waitForExecution()
        {
            while (true)
            {
                synchronized (downloadDoneMutex)
                {
                    if (previousDownloadDone)
                    {
                        return;
                    }
                }

                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
}
