/*
 * Runs one data conversion job through the native client and reports its outcome in the progress
 * log and in dialogs. A short-lived helper thread first opens the progress log output and
 * registers the shared listener, and the calling thread waits for it to finish. The calling thread
 * then fills a ConversionSet from the selected channel formats and data spans and blocks in
 * convertData. Afterwards it reports errors, warnings or cancellation and releases the listener,
 * the progress handle, the client and, if this process opened it, the log file. convert may run
 * only once per instance; a second call reports a critical error and does nothing else.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ConversionSet;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.awt.NotificationDisplayer;

/**
 * Uses admin, listener, libInstanceName, logFileId, bpngClient, targetDir, newLogFile and
 * processName inherited from TransferProcess.
 */
class ConversionProcess extends TransferProcess {

    static private final String bundlePath = "de/braveto/bpng/client/downloadconversion/Bundle";
    /**
     * When true, the logger connection is dropped once convertData has returned, whatever its
     * result.
     */
    private boolean convertFromDevice = false;
    /**
     * Each span becomes either an RDB id range (type 0) or a time span in the ConversionSet.
     */
    private ArrayList<BpngClientLibInterface.DataSpan> spans = null;
    /**
     * Each selection adds one channel entry to the ConversionSet, in list order.
     */
    private ArrayList<ChannelFormatSelection> channelFormats = null;
    private String windowTooltip;
    /**
     * Set on the first convert call so that the guard at its start rejects any later call.
     */
    private boolean startedOnce = false;
    /**
     * Per-instance logger routed to this process's log file; the hex hash suffix keeps concurrent
     * instances apart, e.g. "ConversionProcess_1b6d3586".
     */
    private Logger log = null;

    /**
     * Switches the shared listener to conversion mode, which keeps the zip download note out of
     * its disk-space warning.
     */
    public ConversionProcess(TransferAdmin admin, String processName, ArrayList<BpngClientLibInterface.DataSpan> spans, ArrayList<ChannelFormatSelection> channelFormats, String target, BpngClient client, boolean convertFromDevice, String sourcePath, String progressWindowTooltip, Integer logId) {
        super(admin, processName, progressWindowTooltip, target, client, logId);
        this.convertFromDevice = convertFromDevice;
        this.spans = spans;
        this.channelFormats = channelFormats;
        windowTooltip = progressWindowTooltip;
        listener.setListenerType(DownloadConversionListener.ListenerType.CONV_LISTENER);

        log = Logger.getLogger(ConversionProcess.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);
        log.log(Level.INFO, "ConversionProcess {0} created with BPNG_LIB_INSTANCE_{1}", new Object[]{processName, client.getInstanceId()});
    }

    /**
     * Blocks the caller until the native conversion returns, so it should not run on a thread that
     * must stay responsive. If the join is interrupted it returns before building the
     * ConversionSet and skips all cleanup at the end.
     */
    public void convert() {
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical("Convert() can only be called once for each instance of ConversionProcess");
            return;
        }
        startedOnce = true;

        // Setup sends both the library instance logger and the "<instance>_progress" logger to
        // this process's log file, then registers the listener so that progress callbacks reach
        // it.
        Runnable listenerRun = new Runnable() {
            @Override
            public void run() {
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                String progressLogger = libInstanceName + "_progress";
                logOut.initLogOutput(progressLogger, processName, admin, windowTooltip);

                Logger headerLog = Logger.getLogger(libInstanceName);
                NGLogHandler.getInstance().assignLoggerToLogFile(libInstanceName, logFileId);
                NGLogHandler.getInstance().assignLoggerToLogFile(progressLogger, logFileId);

                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Konvertierung gestartet >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");

                // register conversion progress listener to BPNG
                bpngClient.addPureCListener(listener);
            }
        };

        Thread listenerThread = new Thread(listenerRun);
        listenerThread.start();
        try {
            // Joining makes setup, including listener registration, complete before the
            // ConversionSet is built and convertData starts.
            listenerThread.join();

        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while conversion listener thread join", ex);
            return;
        }

        // Becomes true for MDF_CAN_SIG on any channel, or for an analog input channel converted to
        // CANOE or BLF.
        boolean dbcNeeded = false;
        log.log(Level.INFO, "Convert data from: {0}", bpngClient.getKey());
        ConversionSet convSet = new ConversionSet();
        for (ChannelFormatSelection selection : channelFormats) {
            if (selection.formatid == BpngClientLibInterface.FormatId.MDF_CAN_SIG
                    || (selection.channel.getType() == ChannelType.CH_ANALOG_IN && selection.formatid == BpngClientLibInterface.FormatId.CANOE)
                    || (selection.channel.getType() == ChannelType.CH_ANALOG_IN && selection.formatid == BpngClientLibInterface.FormatId.BLF)) {
                dbcNeeded = true;
            }
            convSet.addChannel(selection.channel.getType(), selection.channel.getIndex(), selection.formatid, selection.fileId, selection.channel.getOffset(), selection.channel.getMainboardnumber());
            // store start channel number at log

            log.log(Level.INFO, "Add channel to ConversionSet: {0}_#{1} -> {2} ({3})", new Object[]{selection.channel.getType(), selection.channel.getIndex() + selection.channel.getOffset() > 0 ? selection.channel.getOffset() - 1 : 0, selection.formatid, selection.fileId});
        }

        // span.start and span.end go to the library unchanged as either ids or times; only type
        // decides which.
        for (BpngClientLibInterface.DataSpan span : spans) {
            // span type 0 is an id span, everything else a time span
            if (span.type == 0) {
                convSet.addRdbIdRange(span.start, span.end);
            } else {
                convSet.addTimeSpan(span.start, span.end);
            }

            // store type and start / end times at log

            String type = span.type == 0 ? "ID_SPAN" : "TIME_SPAN";
            log.log(Level.INFO, "Add span to ConversionSet: {0} {1} - {2}", new Object[]{type, span.start, span.end});
        }

        // Default client properties are applied immediately before each conversion.
        bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
        // The return code picks the branch below: 0 means failure, -1 means cancellation, and any
        // other value counts as completion.
        int libreturn = bpngClient.convertData(convSet, targetDir);
        // The warning appears in a modal dialog and is then reset so that a later call does not
        // show it again.
        if (bpngClient.isWarning()) {
            String warning = bpngClient.getWarning();
            JOptionPane.showMessageDialog(null, warning, java.util.ResourceBundle.getBundle(bundlePath).getString("ATTENTION"), JOptionPane.WARNING_MESSAGE);
            bpngClient.resetWarning();
        }
        if (libreturn == 0) {
            // err.code is read only when convertData returned 0.
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // The error code indexes BPNGErrCode directly; a code outside the enum range is treated
            // as a general error.
            if (err.code >= 0 && err.code < BpngClientLibInterface.BPNGErrCode.values().length
                    && BpngClientLibInterface.BPNGErrCode.values()[err.code] == BpngClientLibInterface.BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                // One error outside the tolerated set is enough to choose the critical wording for
                // the summary message.
                boolean critical = false;
                int numErr = bpngClient.getNumConversionErrors();
                for (int i = 0; i < numErr; i++) {
                    BpngClientLibInterface.BPNGError convErr = bpngClient.getConversionError(i);
                    if (coversionAbortedError(convErr.code)) {
                        critical = true;
                    }
                    String desc = BpngClientLibInterface.getBPNGErrCodeDesc(convErr.code);
                    // For example, description "D" with an empty msg logs "D", and with msg "x"
                    // logs "D: x".
                    String msg = desc + (convErr.msg.isEmpty() ? "" : ": " + convErr.msg);
                    Logger.getLogger(listener.getProgressLogId()).info(msg);
                }
                if (critical) {
                    ErrorHandler.getDefault().handleCritical(java.util.ResourceBundle.getBundle(bundlePath).getString("CONVERSION_ERRORS_OCCURRED_CRITICAL"));
                } else {
                    ErrorHandler.getDefault().handleCritical(java.util.ResourceBundle.getBundle(bundlePath).getString("CONVERSION_ERRORS_OCCURRED"));
                }
            } else {
                // major error, conversion aborted
                String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                String em = msg + "\n" + err.msg;
                // Each line of the description and message becomes its own progress log entry,
                // followed by the cancelled notice.
                String[] split = em.split("\n");
                for (String s : split) {
                    Logger.getLogger(listener.getProgressLogId()).info(s);
                }
                Logger.getLogger(listener.getProgressLogId()).info(java.util.ResourceBundle.getBundle(bundlePath).getString("CONVERSION_CANCELLED"));
                ErrorHandler.getDefault().handleCritical(em);
            }

        } else if (libreturn == -1) {
            log.info("Conversion cancelled");
            NotificationDisplayer.getDefault().notify(java.util.ResourceBundle.getBundle(bundlePath).getString("INFO"), ImageGetter.getIcon("information.png"), java.util.ResourceBundle.getBundle(bundlePath).getString("CONVERSION_CANCELLED"), null);
            // Errors gathered before cancellation are still logged; here ": " is appended even
            // when msg is empty.
            int numErr = bpngClient.getNumConversionErrors();
            for (int i = 0; i < numErr; i++) {
                BpngClientLibInterface.BPNGError convErr = bpngClient.getConversionError(i);
                String desc = BpngClientLibInterface.getBPNGErrCodeDesc(convErr.code);
                String msg = desc + ": " + convErr.msg;
                Logger.getLogger(listener.getProgressLogId()).info(msg);
            }
        }
        if (convertFromDevice) {
            bpngClient.disconnectLogger();
        }
        // The record carries an action key and the last downloaded offline path as parameters. It
        // is logged to the progress logger only after completion or cancellation, never after
        // failure.
        LogRecord lr = new LogRecord(Level.INFO, java.util.ResourceBundle.getBundle(bundlePath).getString("ConversionProcess.OpenConvDirInBrowser.action.text"));
        String[] para = new String[2];
        para[0] = "OpenConversionDir";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(listener.getProgressLogId());
        if (libreturn != 0) {
            Logger.getLogger(listener.getProgressLogId()).log(lr);
        }

        // Cleanup runs after every convertData result: the listener is unregistered, the progress
        // bar is closed and the client is released.
        bpngClient.removePureCListener(listener);
        listener.closeProgressHandle();
        bpngClient.release();
        // The log file is closed only when this process created it.
        if (newLogFile) {
            NGLogHandler.getInstance().closeLogFile(logFileId);
        }

    }

    /**
     * Returns true for codes at or beyond the BPNGErrCode range and for any code outside the nine
     * listed ones. For example, BPNG_CONV_FORMAT_ERROR gives false, so on its own it produces the
     * non-critical summary.
     */
    private boolean coversionAbortedError(int codeValue) {
        if (codeValue >= BpngClientLibInterface.BPNGErrCode.values().length) {
            return true;

        }
        BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[codeValue];

        if (code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FILE_ID_ERROR
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FORMAT_ERROR_VERSION
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FORMAT_ERROR_TS
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_ERROR
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_ID
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_TS
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_SUBID
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_LEN
                && code != BpngClientLibInterface.BPNGErrCode.BPNG_CONV_FORMAT_ERROR) {
            return true;
        }
        return false;
    }
}
