/*
 * Holds the state shared by the download and resume processes: the admin, process name, target
 * directory, client and a progress listener built from the client's instance name. The constructor
 * passes procNamePrefix to the listener's constructor and also stores it as windowTooltip.
 * startedOnce starts false, and subclasses use it to allow create() only once. clp holds the
 * client's logging parameters, read once at construction.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.util.logging.Logger;

/**
 * Parent class for processes that transfer data between client and server
 */
abstract class TransferProcess {

    protected final TransferAdmin admin;

    protected final String processName;

    protected final String targetDir;

    protected final DownloadConversionListener listener;
    
    protected final BpngClient bpngClient;
    
    protected final String libInstanceName;
    
    protected boolean newLogFile;
    
    protected boolean startedOnce;
    
    protected final String windowTooltip;
    
    protected final ClientLogForwarder.ClientLogParameters clp;

    protected Logger log;

    protected TransferProcess(final TransferAdmin admin,
                           final String procName,
                           final String procNamePrefix,
                           final String target,
                           final BpngClient client) {

        this.admin = admin;
        this.processName = procName;
        this.targetDir = target;
        this.bpngClient = client;
        this.libInstanceName = bpngClient.getInstanceName();
        this.listener = new DownloadConversionListener(libInstanceName, processName, procNamePrefix);
        this.newLogFile = false;
        this.startedOnce = false;
        this.windowTooltip = procNamePrefix;
        this.clp = client.getLoggingParameter();
    }

    public DownloadConversionListener getListener() {
        return listener;
    }
}
