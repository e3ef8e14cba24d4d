package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 *
 * a TerminalTask for data deletion
 */
public class DeletionTask extends TerminalTask implements PropertyChangeListener {

    private final DeletionTaskProperties properties;
    /**
     * The SwingWorker that actually executes the task in the background.
     */
    private final SwingWorker<TerminalTask.State, Void> worker;

    /**
     * Associated download task (acts as dependency/prerequisite).
     * Determines whether or not to delete previously downloaded historical data.
     */
    private DownloadTaskProperties downloadProperties;

    /**
     * Associated online conversion task (acts as dependency/prerequisite).
     * Determines whether or not to delete previously converted historical data.
     */
    private ConversionTaskProperties conversionProperties;

    /**
     * Was the download dependency successfull?
     */
    private boolean previousDownloadSuccessfull;

    /**
     * Was the online conversion dependency successfull?
     */
    private boolean previousOnlineConversionSuccessfull;

    /**
     * The spans to determine all historical data that was downloaded as result of
     * the associated download task, if any.
     */
    private final DLSpanContainer downloadSpans;

    /**
     * The spans to determine all historical data that was converted as result of
     * the associated online conversion task, if any.
     */
    private final DLSpanContainer conversionSpans;

    /**
    * Constructor
    * @param prop
    *        Task-specific properties
    * @param device
    *        The device to which the task is associated/assigned
    */
    public DeletionTask(DeletionTaskProperties prop, LoggerUnit device) {
        super(TerminalTask.Type.TTT_DELETEDATA, device);
        properties = prop;
        worker = new DeletionSwingWorker();
        previousDownloadSuccessfull = false;
        previousOnlineConversionSuccessfull = false;
        downloadSpans = new DLSpanContainer();
        conversionSpans = new DLSpanContainer();
    }

    /**
     * Sets the associated download task
     * @param downloadProperties
     *        The associated download task
     */
    public void setDownloadProperties(DownloadTaskProperties downloadProperties) {
        this.downloadProperties = downloadProperties;
    }

    /**
     * Sets the associated online conversion task
     * @param conversionProperties
     *        The associated online conversion task
     */
    public void setConversionProperties(ConversionTaskProperties conversionProperties) {
        this.conversionProperties = conversionProperties;
    }

    /**
    * Returns the task-specific properties.
    * @return
    *        task-specific propertis
    */
    public DeletionTaskProperties getProperties() {
        return properties;
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
    }

    @Override
    public boolean canAbort() {
        // Abort is refused while the task is in a running state, because a deletion that has
        // started on the logger cannot be cleanly undone.
        return !state.isRunningState();
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public boolean includeExcludedLogger() {
        return false;
    }

    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    /**
     * Listens to the property change events of the previous tasks that this task depends on to collect their spans.
     * @param evt
     *        the PropertyChangeEvent.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        // Any other property name is ignored. The same event arriving twice appends its spans
        // twice, because addAll does not deduplicate here.
        switch (propName) {
            // Add spans of associated download task to container
            case "TerminalTaskDownloadSpansToDelete":
                // Receiving this event is the only thing that marks the download dependency as
                // successful; a task that never fires it leaves the deletion prevented.
                downloadSpans.addAll((DLSpanContainer)evt.getNewValue());
                previousDownloadSuccessfull = true;
                break;
            // Add spans of associated online conversion task to container
            case "TerminalTaskOnlineConversionSpansToDelete":
                conversionSpans.addAll((DLSpanContainer)evt.getNewValue());
                previousOnlineConversionSuccessfull = true;
                break;
        }
    }
    
    /**
     * The actual worker
     */
    private class DeletionSwingWorker extends SwingWorker<TerminalTask.State, Void> {
        

        /**
         * Dependency checks come before the device check, so a failed download or conversion
         * reports TTS_PREVENTED rather than TTS_DONE_NOK even when the device is also unreachable.
         * Both setter-assigned properties must be set before the worker runs, since they are
         * dereferenced here without a null check.
         */
        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            
            // If an associated online conversion exits and takes place (incompatible with offline conversion),
            // check whether it finished successfully or not
            boolean onlineConversionActive = conversionProperties.isActive() && !conversionProperties.isOfflineConversion();
            
            // If an associated download exists, check whether it finished successfully or not
            if (downloadProperties.isActive() && !previousDownloadSuccessfull) {
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deletionPrevented"));
                
                return TerminalTask.State.TTS_PREVENTED;
            }
            
            // If an associated online conversion task exists, check whether it finished successfully or not
            if (onlineConversionActive && !previousOnlineConversionSuccessfull) {
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deletionPrevented2"));
                
                return TerminalTask.State.TTS_PREVENTED;
            }
            
            // DEVICE SPECIFIC PREPARATIONS FOR DATA DELETION
            
            // Check whether the device is available for logger interactions
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(DeletionTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(DeletionTask.class, "DeletionSwingWorker.LogMessage.deletionFailed"));
                
                return State.TTS_DONE_NOK;
            }
            
            // TASK-SPECIFIC PREPARATIONS FOR DATA DELETION
            
            // Check whether the data deletion needs to be executed at all
            boolean downloadActive = downloadProperties.isActive();
            // With deleteAllData false, only the spans collected from the dependencies are
            // deleted, so with no active download or online conversion there is nothing to target.
            boolean delPrevDownloadedData = !properties.isDeleteAllData();
            if (!downloadActive && !onlineConversionActive && delPrevDownloadedData) {
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deleteDownloadedDataConfigured"));
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.nothingWasDownloaded"));
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.nothingWillBeDeleted"));
                
                // This counts as success: with nothing selected, skipping deletion is the expected
                // outcome rather than an error.
                return State.TTS_DONE_OK;
            }
            
            // ACTUAL DEVICE INTERACTION STARTS
            
            // Everything okay, continue and start real execution
            setState(TerminalTask.State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deletionStartet"));
                       
            // Create in-client
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:Deletion", loggerUnit.getIP());
            
            // Connect to logger - if anything goes wrong, just return error
            if (!client.connectLogger()) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                
                client.release();
                return State.TTS_DONE_NOK;
            }
            
            // TASK-SPECIFIC: Track whether data deletion succeeded or not
            boolean success = false;
                 
            // Chosen after connecting, because both branches below need a connected client.
            boolean delAll  = properties.isDeleteAllData();
            
            // DATA DELETION - EXECUTION
            if (delAll) {
                success = client.deleteAllData();
            }
            else {
                // Download and conversion spans are merged into a fresh container so the task's
                // own collected spans stay untouched.
                DLSpanContainer container = new DLSpanContainer();
                container.addAll(downloadSpans);
                container.addAll(conversionSpans);
                // TSL devices need an online session before deleteData. If that fails, the task
                // ends before any deletion is attempted.
                if( loggerUnit.isTSL()) {
                    boolean initOk = client.initialize();
                    
                    if( !initOk ) {
                        handleClientLibError(client);
                        client.release();
                        return State.TTS_DONE_NOK;
                    }
                }
                
                // Check whether container is empty, otherwise no data deletion needs to be executed
                // (as there is no previously downloaded historical data to delete)
                if (!container.isEmpty()) {
                    // If the container is empty, nothing needed deleting and the task counts as successful.
                    success = client.deleteData(container.size(), container.convertToDataSpanArray());
                } else {
                    success = true;
                }
            }
            // DATA DELETION - POST-EXECUTION
            
            // Check result of data deletion, log results
            if (success) {
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deletionsuccessfull"));                    
                addProcessLog(NbBundle.getMessage(DeletionSwingWorker.class, "DeletionSwingWorker.LogMessage.deletionDone"));
                
                // Every return after the client is created releases it first. Any new exit path
                // must do the same.
                client.release();
                return State.TTS_DONE_OK;
            }
            else {
                handleClientLibError(client);
                
                client.release();
                return State.TTS_DONE_NOK;
            }
        } // End doInBackground
        
        @Override
        protected void done() {
            try {
                // get() returns the state from doInBackground. An exception thrown there arrives
                // as ExecutionException, is printed, and the task is marked TTS_DONE_NOK.
                TerminalTask.State state = get();
                setState(state);
                super.done(); 
            } 
            catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
        }
        
        private void handleClientLibError(BpngClient client) {
            BpngClientLibInterface.BPNGError err = client.getLastError();
            addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
        }
    }
}
