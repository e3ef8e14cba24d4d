/*
 * Runs one conversion through the native client and reports its outcome in the process log. A
 * helper thread sets up the log output and registers the listener, and the method waits for it to
 * finish. The packet's channel/format selections and the data spans are then turned into a
 * ConversionSet, which goes to either the test-report call or the conversion call. A return of 0
 * logs the client's errors and raises a critical error. A return of -1 is a cancellation, reported
 * by a notification. Any non-zero return adds the target-directory entry. Cleanup then releases
 * the client, so each instance handles a single convert() call.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DataSelectionType;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.ConversionSet;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Führt die Konvertierung eines ConversionPackets über die BPNG-Bibliothek aus
 * und gibt Fortschritt und Fehler im Log des Prozesses aus.
 */
class ConversionProcess extends TransferProcess {

    /**
     * Each span becomes either an RDB-ID range (type 0) or a time span (any other type) when the
     * ConversionSet is built in convert().
     */
    private final List<DataSpan> spans;
    private final ConversionPacket packet;

    /**
     * The process name and window title come from the packet, and the packet's target directory is
     * passed to the superclass, which later uses it as the output directory.
     */
    public ConversionProcess(TransferAdmin admin, ConversionPacket packet, List<DataSpan> spans, BpngClient client) {
        super(admin, packet.getPacketName(), packet.getTopComponentTitle(), packet.getTargetDir(), client);
        this.spans = spans;
        this.packet = packet;
        
        // The inherited listener is switched to the conversion type before convert() registers it
        // with the client.
        listener.setListenerType(DownloadConversionListener.ListenerType.CONV_LISTENER);
        
        //eigener Logger angelegt, der im klare Prozessabgrenzung hat
        log = java.util.logging.Logger.getLogger(ConversionProcess.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
        // Logging the client's instance id ties this process's log lines to the library instance
        // it drives.
        log.log(Level.INFO, "ConversionProcess {0} created with BPNG_LIB_INSTANCE_{1}", new Object[]{packet.getPacketName(), client.getInstanceId(), clp});
    }
    

    /**
     * Startet die Konvertierung; darf je Instanz nur einmal aufgerufen werden.
     */
    public void convert() {
        // A second call is reported as a critical error and returns before touching the client,
        // which the first call already released at its end.
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical("Convert() can only be called once for each instance of ConversionProcess");
            return;
        }
        startedOnce=true;
        
        // Prepares the progress log output under the name libInstanceName + "_progress", writes
        // the start banner to the logger named after the library instance, and then registers the
        // listener with the client.
        Runnable listenerRun = new Runnable() {
            @Override
            public void run() {

                //input tab und progress handle fuer die konvertierung abgrenzen
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                String progressLogger = libInstanceName + "_progress";
                logOut.initLogOutput(progressLogger, processName, admin, windowTooltip);

                Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.log(Level.INFO, " ", clp);
                headerLog.log(Level.INFO, "<<<<<<<<<<<<<<<<<<<<<< Konvertierung gestartet >>>>>>>>>>>>>>>>>>>>>>", clp);
                headerLog.log(Level.INFO, " ", clp);

                bpngClient.addListener(listener);
            }
        };
        // The thread is started and joined at once, so the ConversionSet is built and the
        // conversion started only after the listener has been registered; an interrupted join
        // returns before any conversion.
        Thread listenerThread = new Thread(listenerRun);
        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while conversion listener thread join", ex);
            return;
        }

        log.log(Level.INFO, "Convert data from: {0}", new Object[]{bpngClient.getInternalLoggingName(), clp});

        ConversionSet convSet = new ConversionSet();

        for (ChannelFormatSelection selection : packet.getConversionFormats()) {
            // Channel type, index, offset, mainboard number and mapping data are passed to the set
            // unchanged, together with the selection's format id and file id.
            convSet.addChannel(selection.getChannel().getType(), selection.getChannel().getIndex(), selection.getFormatid(), selection.getFileId(),
                    selection.getChannel().getOffset(), selection.getChannel().getMainboardnumber(),
                    selection.getChannel().isMappingActive(), selection.getChannel().getMappedChannelId());
            
            // Only the logged channel number is adjusted: index + offset - 1 when offset > 0, else
            // index. For example, index 2 with offset 5 logs #6, and index 2 with offset 0 logs
            // #2.
            log.log(Level.INFO, "Add channel to ConversionSet: {0}_#{1} -> {2} ({3})", new Object[]{selection.getChannel().getType(),
                selection.getChannel().getIndex() + (selection.getChannel().getOffset()>0?selection.getChannel().getOffset()-1:0), 
                selection.getFormatid(), selection.getFileId(), clp});
        }
        
        for (DataSpan span : spans) {
            if (span.type == 0) {
                convSet.addRdbIdRange(span.start, span.end);
            } else {
                convSet.addTimeSpan(span.start, span.end, span.id);
            }
            String type = span.type == 0 ? "ID_SPAN" : "TIME_SPAN";
            log.log(Level.INFO, "Add span to ConversionSet: {0} {1} - {2}", new Object[]{type, span.start, span.end, clp});
        }
        
        //update clientProperties from options 
        bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
        
        //call for conversion
        int libreturn;
        // A test-drive selection produces a test report; every other selection type runs a normal
        // conversion with the same set and target directory.
        if (packet.getDataSelectionType().equals(DataSelectionType.TESTDRIVE_SELECTION)) {
            libreturn = bpngClient.createTestReport(convSet, targetDir);
        } else {
            libreturn = bpngClient.convertData(convSet, targetDir);
        }
        // Any warning left by the client call is shown in a modal dialog and then cleared on the
        // client.
        if (bpngClient.isWarning()) {
            String warning = bpngClient.getWarning();
            JOptionPane.showMessageDialog(null, warning, NbBundle.getMessage(ConversionProcess.class, "Attention.text"), JOptionPane.WARNING_MESSAGE);
            bpngClient.resetWarning();
        }
        
        //process return value
        if (libreturn == 0) {
            // The last error is read only when the call returned 0.
            BPNGError err = bpngClient.getLastError();
            // err.code is used as an index into the enum; a code outside its range is treated as a
            // general error.
            if (err.code >= 0 && err.code < BPNGErrCode.values().length
                    && BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                //get all conversion errors
                boolean critical = false;
                // Every individual conversion error is written to the progress log. If any of them
                // counts as aborting according to coversionAbortedError, the critical text is
                // raised; otherwise the plain conversion-errors text is raised.
                int numErr = bpngClient.getNumConversionErrors();
                for (int i = 0; i < numErr; i++) {
                    BPNGError convErr = bpngClient.getConversionError(i);
                    if (coversionAbortedError(convErr.code)) {
                        critical = true;
                    }
                    Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(convErr));
                }
                if (critical) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionProcess.class, "DownloadConversionListener.conversionErrors.critical.text"));
                } else {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionProcess.class, "DownloadConversionListener.conversionErrors.text"));
                }
            } else {
                //get last error
                String msg = BpngClientLibInterface.getBPNGErrorMessage(err);
                // The message is logged one line per record, followed by the cancelled text, and
                // then raised in full as a critical error.
                String[] split = msg.split("\n");
                for (String s : split) {
                    Logger.getLogger(listener.getProgressLogId()).info(s);
                }
                Logger.getLogger(listener.getProgressLogId()).info(NbBundle.getMessage(ConversionProcess.class, "Conversion.cancelled.text"));
                ErrorHandler.getDefault().handleCritical(msg);
            }
        } else if (libreturn == -1) {
            // On cancellation an information notification is shown, and any conversion errors the
            // client recorded are still written to the progress log.
            log.log(Level.INFO, "Conversion cancelled", clp);
            Lookup.getDefault().lookup(NotificationService.class).notification(
                    new NotificationService.NotificationBuilder(NbBundle.getMessage(ConversionProcess.class, "Information.text"),
                    ImageGetter.getIcon("information.png"), NbBundle.getMessage(ConversionProcess.class, "Conversion.cancelled.text")));
            int numErr = bpngClient.getNumConversionErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError convErr = bpngClient.getConversionError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(convErr));
            }
        }

        if (bpngClient.isRemoteConnection()) {
            bpngClient.disconnectLogger();
        }
        // The record's parameters name the action and the target directory, and the record is
        // addressed to the progress logger of this process.
        LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(ConversionProcess.class, "ConversionProcess.OpenConvDirInBrowser.action.text"));
        String[] para = new String[2];
        para[0] = "OpenConversionDir";
        para[1] = targetDir;
        lr.setParameters(para);
        lr.setLoggerName(listener.getProgressLogId());
        //no link to the target dir if the conversion failed
        if (libreturn != 0) {
            // Logged for any non-zero return, which includes the cancelled case -1.
            Logger.getLogger(listener.getProgressLogId()).log(lr);
        }

        // Cleanup runs on every path that reaches the end of the method; the early returns above
        // skip it.
        bpngClient.removeListener(listener);
        listener.closeProgressHandle();
        bpngClient.release();
    }
    
    //true if the error code aborts the conversion
    private boolean coversionAbortedError (int codeValue){
        // Any code at or beyond the enum's length counts as aborting.
        if (codeValue>=BPNGErrCode.values().length) {
            return true;
        }
        BPNGErrCode code = BPNGErrCode.values()[codeValue];;
        // Only the nine listed codes (file id, format version or timestamp, invalid message
        // variants, conversion format) are non-aborting. For example, BPNG_INVALID_MESSAGE_LEN
        // gives false, while BPNG_CONVERSION_ERRORS gives true.
        if (code != BPNGErrCode.BPNG_TMT_FILE_ID_ERROR
            && code !=  BPNGErrCode.BPNG_TMT_FORMAT_ERROR_VERSION
            && code !=  BPNGErrCode.BPNG_TMT_FORMAT_ERROR_TS
            && code !=  BPNGErrCode.BPNG_INVALID_MESSAGE_ERROR
            && code !=  BPNGErrCode.BPNG_INVALID_MESSAGE_ID
            && code !=  BPNGErrCode.BPNG_INVALID_MESSAGE_TS
            && code !=  BPNGErrCode.BPNG_INVALID_MESSAGE_SUBID
            && code !=  BPNGErrCode.BPNG_INVALID_MESSAGE_LEN
            && code !=  BPNGErrCode.BPNG_CONV_FORMAT_ERROR)
        {
            return true;
        }
        return false;
    }
}
