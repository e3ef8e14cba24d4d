package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.util.logging.Logger;

/**
 * Holds the state shared by download, conversion and deletion runs on one BpngClient; the
 * subclasses drive the client and this listener.
 */
public abstract class TransferProcess {
    public enum TransferProcessType {
        TP_DOWNLOAD, TP_CONVERSION, TP_DELETION;
    }
    
    protected TransferProcessType type;                 // download, conversion or deletion
    protected final TransferAdmin admin;                    // Transfer admin
    protected final String processName;                 // Nice name for the process that gets displayed when in the history
    protected final String targetDir;                   // Directory for downloaded data
    protected final DownloadConversionDeletionListener listener;         // my listener
    protected final BpngClient bpngClient; // BpngClient
    protected final String libInstanceName;             // = bpngClient.getInstanceName()

    protected boolean newLogFile;                       // True if process writes new log file, false if process resume other log file
    /**
     * Subclasses set this on their first start, so each instance runs at most once.
     */
    protected boolean startedOnce;                      // Only listen for notifications from the selected library once

    protected final String windowTooltip;
    protected final ClientLogForwarder.ClientLogParameters clp;
    protected Logger log;

    /**
     * procNamePrefix becomes the window tooltip and is also passed to the listener. The client
     * must be non-null, because its instance name, firmware version and logging parameters are
     * read here.
     */
    protected TransferProcess(TransferProcessType type, TransferAdmin admin, String procName, String procNamePrefix, String target, BpngClient client) {
        
        this.type = type;
        this.admin = admin;
        this.processName = procName;
        this.targetDir = target;
        this.bpngClient = client;
        // Cached once, so the log names built from it stay stable for the whole run.
        libInstanceName = bpngClient.getInstanceName();
        listener = new DownloadConversionDeletionListener(this.type, libInstanceName, processName, procNamePrefix, bpngClient.getFWVersion(), bpngClient.getLoggingParameter());       
        newLogFile = false;
        startedOnce = false;
        windowTooltip = procNamePrefix;
        
        clp = client.getLoggingParameter();
    }
    
    public DownloadConversionDeletionListener getListener(){
        return this.listener;
    }
    
}
