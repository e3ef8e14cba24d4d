/*
 * Shared setup for a transfer. It stores the admin, the process name, the target directory and the
 * native client, creates the progress listener named after the client's instance, and binds the
 * client to a log file. DownloadProcess builds on these protected fields.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Base class for transfer processes
 */
class TransferProcess {
    protected TransferAdmin admin = null;
    protected String processName = null;
    protected String targetDir = null;
    protected DownloadConversionListener listener = null;
    protected BpngClient bpngClient = null;
    protected String libInstanceName = null;
    /**
     * True only when this process asked for its own new log file.
     */
    protected boolean newLogFile = false;
    /**
     * Stays -1 if creating a new log file fails.
     */
    protected int logFileId = -1;

    protected TransferProcess(TransferAdmin admin, String procName, String procNamePrefix, String target, BpngClient client, Integer logId) {
        this.admin = admin;
        this.processName = procName;
        this.targetDir = target;
        this.bpngClient = client;
        this.libInstanceName = bpngClient.getInstanceName();

        //Setting linkednames for connection to the log ouput handle
        listener = new DownloadConversionListener(libInstanceName, this.processName, procNamePrefix);

        // Without an id, a new log file is created and the client's native instance id is routed
        // to it. newLogFile is set before the attempt, so it stays true even when creation throws.
        // With an id, the existing file is reused.
        if (logId == null) {
            try {
                newLogFile = true;
                logFileId = NGLogHandler.getInstance().createLogFile("bp2_conversion_thread.log", true);
                NGLogHandler.getInstance().assignNativeInterfaceIdToLogFile(bpngClient.getInstanceId(), logFileId);
            } catch (IOException ex) {
                Logger.getLogger("").severe("Failed to create log file for " + procName);
                Logger.getLogger("").severe(ex.getMessage());
            }
        } else {
            newLogFile = false;
            logFileId = logId;
            NGLogHandler.getInstance().assignNativeInterfaceIdToLogFile(bpngClient.getInstanceId(), logId);
        }
    }

    public DownloadConversionListener getListener() {
        return listener;
    }
}
