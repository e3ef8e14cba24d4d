/*
 * Runs one conversion of logged data into a target directory through the native client, reading
 * either straight from the device or from data already stored locally. convert() first attaches
 * the progress listener on a helper thread and waits for it. It then builds a ConversionSet from
 * the chosen channel formats and data spans, hands the set to the client and reports the result: 0
 * is a failure, examined through the client's last error and its list of conversion errors, and -1
 * is a cancel. Afterwards it disconnects the device if needed, detaches the listener and releases
 * the client. If the parent opened a new log file, convert() closes it at the end.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.DownloadConversionListener.ListenerType;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.DataSpan;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.FormatId;
import de.braveto.bpng.client.nativelib.ConversionSet;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.util.Lookup;

/**
 * This class converts data from the offline path to a given path. The offline
 * data source is either the logger itself or an already existing local path.
 */
class ConversionProcess extends TransferProcess {

    /**
     * Base name of the resource bundle for all user-facing text; the bundle is looked up again at
     * each use.
     */
    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/Bundle"; //$NON-NLS-1$
    /**
     * When true, the device is disconnected after the conversion, because the data was read
     * straight from it.
     */
    private boolean convertFromDevice = false;
    /**
     * Data ranges to convert; a span of type 0 is an ID range, and any other type is a time range.
     */
    private ArrayList<DataSpan> spans = null;
    /**
     * Each entry pairs a channel with an output format and a file id; convert() adds one
     * ConversionSet channel per entry.
     */
    private ArrayList<ChannelFormatSelection> channelFormats = null;
    private final String windowTooltip;
    /**
     * Guard that lets convert() run only once per instance.
     */
    private boolean startedOnce = false;
    /**
     * Logger for this instance; its name carries the hash code in hex, so each instance logs under
     * a distinct name that is routed to its own log file.
     */
    private Logger log = null;

    /**
     *
     * @param spans
     * @param channelFormats
     * @param target
     * @param client
     * @param convertFromDevice true if the data is converted directly from
     * the device
     */
    public ConversionProcess(TransferAdmin admin, String processName,
                ArrayList<DataSpan> spans,
                ArrayList<ChannelFormatSelection> channelFormats,
                String target,
                BpngClient client,
                boolean convertFromDevice,
                String progressWindowTooltip, Integer logId) {
        // The parent supplies the inherited fields used below, such as listener, logFileId,
        // libInstanceName, admin, bpngClient, targetDir and newLogFile.
        super(admin, processName, progressWindowTooltip, target, client, logId);
        this.convertFromDevice = convertFromDevice;
        this.spans = spans;
        this.channelFormats = channelFormats;
        this.windowTooltip = progressWindowTooltip;
        // Tags the inherited listener as a conversion listener before it is attached to the
        // client.
        listener.setListenerType(ListenerType.CONV_LISTENER);

        // For example, a hash code of 0x1b6d3586 gives the logger name
        // "ConversionProcess_1b6d3586".
        log = Logger.getLogger(ConversionProcess.class.getSimpleName() + "_"
                    + Integer.toHexString(this.hashCode()));
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);
        log.log(Level.INFO, "ConversionProcess {0} created with BPNG_LIB_INSTANCE_{1}",
                    new Object[] {processName, client.getInstanceId()});
    }

    /**
     * Blocks the calling thread for the whole conversion, because convertData below returns only
     * when the native call ends.
     */
    public void convert() {

        // A second call reports a critical error and returns without touching the client.
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical(
                        "Convert() can only be called once for each instance of ConversionProcess");
            return;
        }
        startedOnce = true;

        // The setup runs on its own thread, but join() makes convert() wait for it. This way the
        // output window exists and the listener is attached before convertData starts.
        Runnable listenerRun = new Runnable() {

            @Override
            public void run() {

                // Display progress and log output
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                // The progress logger is the library instance name plus "_progress". For an
                // instance "X" that gives "X_progress", and both names are routed to this
                // process's log file, so header and progress lines land together.
                String progressLogger = libInstanceName + "_progress";
                logOut.initLogOutput(progressLogger, processName, admin, windowTooltip);
                Logger headerLog = Logger.getLogger(libInstanceName);
                NGLogHandler.getInstance().assignLoggerToLogFile(libInstanceName, logFileId);
                NGLogHandler.getInstance().assignLoggerToLogFile(progressLogger, logFileId);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Konvertierung gestartet >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");
                bpngClient.addPureCListener(listener);
            }
        };
        Thread listenerThread = new Thread(listenerRun);
        listenerThread.start();
        try {
            // If the wait is interrupted, the error is reported and convert() returns before any
            // ConversionSet is built.
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle(
                        "Exception while conversion listener thread join", ex);
            return;
        }

        boolean dbcNeeded = false;
        log.log(Level.INFO, "Convert data from: {0}", bpngClient.getKey());
        ConversionSet convSet = new ConversionSet();

        for (ChannelFormatSelection selection : channelFormats) {
            // The flag is raised for MDF_CAN_SIG on any channel, and for CANOE or BLF only on
            // analog input channels.
            if (selection.formatid == FormatId.MDF_CAN_SIG
                        || (selection.channel.getType() == ChannelType.CH_ANALOG_IN
                        && selection.formatid == BpngClientLibInterface.FormatId.CANOE)
                        || (selection.channel.getType() == ChannelType.CH_ANALOG_IN
                        && selection.formatid == BpngClientLibInterface.FormatId.BLF)) {
                dbcNeeded = true;
            }
            // The raw index and offset go to the set unchanged. The log line below shows index +
            // offset - 1 when the offset is positive: index 2 with offset 3 logs as #4, and with
            // offset 0 it logs as #2.
            convSet.addChannel(selection.channel.getType(),
                        selection.channel.getIndex(), selection.formatid,
                        selection.fileId,
                        selection.channel.getOffset(), selection.channel.getMainboardnumber());
            log.log(Level.INFO, "Add channel to ConversionSet: {0}_#{1} -> {2} ({3})",
                        new Object[] {selection.channel.getType(), selection.channel.getIndex() + (selection.channel.getOffset() > 0 ? selection.channel.getOffset() - 1 : 0),
                            selection.formatid, selection.fileId});
        }

        // Type 0 becomes an RDB ID range, and every other type becomes a time span, matching the
        // label chosen for the log.
        for (DataSpan span : spans) {
            if (span.type == 0) {
                convSet.addRdbIdRange(span.start, span.end);
            } else {
                convSet.addTimeSpan(span.start, span.end);
            }
            String type = (span.type == 0) ? "ID_SPAN" : "TIME_SPAN";
            log.log(Level.INFO, "Add span to ConversionSet: {0} {1} - {2}",
                        new Object[] {type, span.start, span.end});
        }

        // Applies the default client properties right before converting, so the conversion uses
        // the current defaults.
        bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
        int libreturn = bpngClient.convertData(convSet, targetDir);
        // A warning from the library is shown in a modal dialog and then reset, so a later check
        // does not find the same warning again.
        if (bpngClient.isWarning()) {
            String warning = bpngClient.getWarning();
            JOptionPane.showMessageDialog(null, warning,
                        ResourceBundle.getBundle(bundlePath).getString("ATTENTION"),
                        JOptionPane.WARNING_MESSAGE);
            bpngClient.resetWarning();
        }
        // A return of 0 means the conversion failed. The cause is read from getLastError.
        if (libreturn == 0) {
            BPNGError err = bpngClient.getLastError();
            // err.code is used directly as an enum ordinal; a code outside the enum range is
            // treated as a general error.
            if (err.code >= 0 && err.code < BPNGErrCode.values().length
                    && BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                // The run counts as critical if any single conversion error is not one of the
                // tolerated format or message errors that coversionAbortedError lets through.
                boolean critical = false;
                int numErr = bpngClient.getNumConversionErrors();
                // Every conversion error goes to the progress log, whether or not it is critical;
                // only the final message differs.
                for (int i = 0; i < numErr; i++) {
                    BPNGError convErr = bpngClient.getConversionError(i);
                    if (coversionAbortedError(convErr.code)) {
                        critical = true;
                    }
                    Logger.getLogger(listener.getProgressLogId()).info(
                                BpngClientLibInterface.getBPNGErrorMessage(convErr));
                }
                if (critical) {
                    ErrorHandler.getDefault().handleCritical(
                                ResourceBundle.getBundle(bundlePath).getString(
                                "CONVERSION_ERRORS_OCCURRED_CRITICAL"));
                } else {
                    ErrorHandler.getDefault().handleCritical(
                                ResourceBundle.getBundle(bundlePath).getString(
                                "CONVERSION_ERRORS_OCCURRED"));
                }
            } else {
                // For any other error, each line of the message is logged separately, followed by
                // the cancelled notice, and then the whole message is raised as critical.
                String msg = BpngClientLibInterface.getBPNGErrorMessage(err);
                String[] split = msg.split("\n");
                for (String s : split) {
                    Logger.getLogger(listener.getProgressLogId()).info(s);
                }
                Logger.getLogger(listener.getProgressLogId()).info(
                            ResourceBundle.getBundle(bundlePath).getString(
                            "CONVERSION_CANCELLED"));
                ErrorHandler.getDefault().handleCritical(msg);
            }
        } else if (libreturn == -1) {
            // A return of -1 is handled as a cancel: a notification is shown and any conversion
            // errors collected so far are logged.
            log.info("Conversion cancelled");

            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).
                        notification(new NotificationService.NotificationBuilder(
                        ResourceBundle.getBundle(bundlePath).getString(
                        "INFO"), ImageGetter.getIcon("information.png"),
                        ResourceBundle.getBundle(bundlePath).getString(
                        "CONVERSION_CANCELLED")));
            int numErr = bpngClient.getNumConversionErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError convErr = bpngClient.getConversionError(i);
                Logger.getLogger(listener.getProgressLogId()).info(
                            BpngClientLibInterface.getBPNGErrorMessage(convErr));
            }
        }
        if (convertFromDevice) { //disconnect from current device
            bpngClient.disconnectLogger();
        }

        // The record carries an action key and the client's last offline path as parameters. It is
        // logged only when the return value is not 0, so a cancel still offers to open the
        // directory but a failure does not.
        LogRecord lr = new LogRecord(Level.INFO,
                    ResourceBundle.getBundle(bundlePath).getString(
                    "ConversionProcess.OpenConvDirInBrowser.action.text")); //$NON-NLS-1$
        String[] para = new String[2];
        para[0] = "OpenConversionDir";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(listener.getProgressLogId());
        if (libreturn != 0) {
            Logger.getLogger(listener.getProgressLogId()).log(lr);
        }
        // Teardown order: detach the listener, close the progress handle, release the client, and
        // close the log file only if newLogFile is set.
        bpngClient.removePureCListener(listener);
        listener.closeProgressHandle();
        bpngClient.release();    // release the client
        if (newLogFile) {
            NGLogHandler.getInstance().closeLogFile(logFileId);
        }
    }

    /**
     * Returns true for codes at or beyond the enum size, false for the nine listed file-format and
     * message errors, and true for any other code. For example, BPNG_INVALID_MESSAGE_LEN gives
     * false, so the run stays non-critical, while a code equal to values().length gives true.
     */
    private boolean coversionAbortedError(int codeValue) {
        if (codeValue >= BPNGErrCode.values().length) {
            return true;
        }
        BPNGErrCode code = BPNGErrCode.values()[codeValue];
        return code != BPNGErrCode.BPNG_TMT_FILE_ID_ERROR
                    && code != BPNGErrCode.BPNG_TMT_FORMAT_ERROR_VERSION
                    && code != BPNGErrCode.BPNG_TMT_FORMAT_ERROR_TS
                    && code != BPNGErrCode.BPNG_INVALID_MESSAGE_ERROR
                    && code != BPNGErrCode.BPNG_INVALID_MESSAGE_ID
                    && code != BPNGErrCode.BPNG_INVALID_MESSAGE_TS
                    && code != BPNGErrCode.BPNG_INVALID_MESSAGE_SUBID
                    && code != BPNGErrCode.BPNG_INVALID_MESSAGE_LEN
                    && code != BPNGErrCode.BPNG_CONV_FORMAT_ERROR;
    }
}
