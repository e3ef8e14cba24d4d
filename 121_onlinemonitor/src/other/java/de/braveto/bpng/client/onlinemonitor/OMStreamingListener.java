/*
 * Receives callbacks from the native streaming library through JNA and routes each streamed trace
 * message to display models and, when file logging is on, to a background log file writer. The
 * constructor stores the shared models and replaces the inherited callback fields with the
 * callbacks built by the create methods. Before streaming starts, prepare reads the values set by
 * writeToFile, configureLogFile, setMaxLoggingFileSize and setLoggingTime, picks a free file name
 * and starts a writer thread for the chosen format. streamingStopped stops that writer again.
 * Errors and discarded-data reports are published to registered PropertyChangeListeners under
 * STREAMING_ERROR and STREAMING_WARNING.
 */
package de.braveto.bpng.client.onlinemonitor;

import com.sun.jna.CallbackThreadInitializer;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BPNGStreaming;
import de.braveto.bpng.client.nativelib.BPNGStreamingLibInterface;
import de.braveto.bpng.client.nativelib.BPNGStreamingListener;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/**
 * Implements streaming listener callback functions
 */
public class OMStreamingListener extends BPNGStreamingListener {

    /**
     * Delivers STREAMING_ERROR events on the native callback thread and STREAMING_WARNING events
     * on the Swing event thread.
     */
    private final transient PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);
    private boolean writeToFile = false;
    private String logFilePath = "";
    /**
     * Upper size limit handed to each log file writer; it defaults to 1024 * 1024 = 1048576, and
     * prepare refuses values of zero or less.
     */
    private int maxFileSize = 1024 * 1024;
    /**
     * Passed unchanged to every writer that prepare creates.
     */
    private long loggingTime = 0;
    /**
     * Log writer running on its own thread, or null when no file logging is active; while it is
     * non-null, the message callback hands each message to it.
     */
    private StreamingLogFileWriter writerRun;
    //name of property events of this class
    public static final String STREAMING_ERROR = "StreamingErrorOccured";
    public static final String STREAMING_WARNING = "StreamingWarningOccured";
    /**
     * Supplies the file extension and, through its format id, decides which writer class prepare
     * builds.
     */
    private ConversionFormat logFileFormat;

    private OnlineSessionObserver sessionObserver;

    private TraceMessageTableModel defaultMessageModel;

    /**
     * Detail models keyed by message type id; the message callback refreshes each one that asks
     * for updates.
     */
    private Map<String, MessageDetailsModel> modelMap;

    private MessageDetailsModel defaultDetailsModel;

    private MessageConverter converter;

    /**
     * Messages whose source channel id has an entry here go to that model instead of the default
     * one.
     */
    private final Map<Long, TraceMessageTableModel> sourceID2ModelMap;

    /**
     * When set, the source channel id and timestamp are read from the native message pointer;
     * while null, the converter parses them from the message bytes.
     */
    private BPNGStreaming streamingClient;


    /**
     * Creates a streaming listener
     *
     * @param messageModel     table model for the default text display of recent messages
     * @param defaultDetails   details model for the default text display of the selected message
     * @param modelMap         map of detail models of all displayed messages
     * @param sourceIDMap      map key is the source id, value the corresponding message list table model
     * @param sessionObserver  obsever for current session
     */
    public OMStreamingListener(TraceMessageTableModel messageModel,
            MessageDetailsModel defaultDetails,
            Map<String, MessageDetailsModel> modelMap,
            Map<Long, TraceMessageTableModel> sourceIDMap,
            OnlineSessionObserver sessionObserver) {
        this.defaultMessageModel = messageModel;
        this.sourceID2ModelMap = sourceIDMap;
        this.streamingClient = null;
        this.defaultDetailsModel = defaultDetails;
        this.modelMap = modelMap;
        this.sessionObserver = sessionObserver;
        // The converter is the fallback for reading source channel ids and timestamps when no
        // streaming client is set.
        this.converter = OMMessageConverter.createOMMessageConverter(sessionObserver);

        Native.setCallbackThreadInitializer(this.isAscii, new CallbackThreadInitializer());

        // One initializer instance is shared by the message, error and discard callbacks.
        CallbackThreadInitializer streamingCallbackThread = new CallbackThreadInitializer();
        Native.setCallbackThreadInitializer(this.onMessage, streamingCallbackThread);
        Native.setCallbackThreadInitializer(this.onError, streamingCallbackThread);
        Native.setCallbackThreadInitializer(this.onDiscard, streamingCallbackThread);

        // These assignments put the listener's own callbacks into the inherited fields that the
        // native library invokes.
        this.onMessage = createOnMessageCallback();
        this.onError = createOnErrorCallback();
        this.onDiscard = createDiscardedCallback();
        this.isAscii = createAsciiResuestedCallback();
        this.onStreamingDisabled = createOnlineStreamingDisabledCallback();
    }


    /**
     * Only prepare reads this flag, so a change takes effect on the next prepare call.
     */
    void writeToFile(boolean flag) {
        this.writeToFile = flag;
    }


    /**
     * Neither value is checked here; prepare validates the path and derives the extension from the
     * format.
     */
    void configureLogFile(String path, ConversionFormat format) {
        this.logFilePath = path;
        this.logFileFormat = format;
    }


    void streamingStopped() {
        // The writer is stopped whether or not file writing is still enabled.
        if (this.writerRun != null) {
            this.writerRun.stop();
            this.writerRun = null;
        }
    }


    /**
     * Prepares this streaming listener, must be called prior to activating streaming data
     *
     * @return      true if preperation was successfull, false otherwise
     */
    boolean prepare() {
        try {
            // Without file logging, any writer left from an earlier run is stopped so messages are
            // no longer written, and preparation still succeeds.
            if (!writeToFile) {
                if (writerRun != null) {
                    writerRun.stop();
                    writerRun = null;
                }
                return true;
            }

            // Both checks report through the error handler and fail without touching an existing
            // writer.
            if (logFilePath.isEmpty()) {
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.emptyFilePath.error.text"));
                return false;
            } else if (maxFileSize <= 0) {
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.invalidMaxFileSize.error.text"));
                return false;
            }

            final String extension = logFileFormat.getExtWithDot();
            File file = new File(logFilePath);
            // filename, the extension is cut off below
            String nameWOExt = file.getName();
            // only the parent path, does NOT include the filename
            String dirPath = file.getParent();

            // Example: path /logs/trace.blf with extension .blf gives nameWOExt trace and dirPath
            // /logs; the match ignores case, so TRACE.BLF is cut as well.
            if (nameWOExt.toLowerCase().endsWith(extension)) {
                // cut off the extension
                nameWOExt = nameWOExt.substring(0, nameWOExt.toLowerCase().indexOf(extension));
            }

            String selectedFilePath = file.getPath();
            // Appends the extension when the chosen path lacks it, so /logs/trace becomes
            // /logs/trace.blf.
            if (!selectedFilePath.endsWith(extension)) {
                selectedFilePath += extension;
            }
            file = new File(selectedFilePath);

            int cnt = 1;
            String path = selectedFilePath;

            // find a file name that is not used yet
            while (file.exists()) {
                // Numbering starts at 1 and counts up until a free name is found: if
                // /logs/trace.blf and /logs/trace_#1.blf both exist, path ends as
                // /logs/trace_#2.blf.
                path = dirPath + File.separator + nameWOExt + "_#" + cnt + extension;
                cnt++;
                file = new File(path);
            }

            Thread thread;
            // The previous writer is stopped before the new one replaces it, so the old writer
            // thread is not left running without a reference.
            if (writerRun != null) {
                writerRun.stop();
                writerRun = null;
            }
            // BLF and XTMT writers open the file themselves from path; every other format gets a
            // buffered FileWriter on the free file found above.
            switch (logFileFormat.getFormatId()) {
                case "BLF":
                    writerRun = new BLFLogFileWriter(path, this.sessionObserver, this.maxFileSize, this.logFileFormat, this.loggingTime);
                    thread = new Thread(writerRun);
                    thread.start();
                    return true;
                case "XTMT":
                    writerRun = new XTMTLogFileWriter(path, this.sessionObserver, this.maxFileSize, this.logFileFormat, this.loggingTime);
                    thread = new Thread(writerRun);
                    thread.start();
                    return true;
                default:
                    FileWriter fstream = new FileWriter(file);
                    writerRun = new AsciiLogFileWriter(new BufferedWriter(fstream), this.logFileFormat, this.sessionObserver, maxFileSize, path, this.loggingTime);
                    // Each writer runs on a thread of its own, started here.
                    thread = new Thread(writerRun);
                    thread.start();
                    break;
            }

            return true;
        } catch (IOException ex) {
            // If the file for a text format cannot be opened, the error is reported as critical
            // and prepare returns false.
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction createOnMessageCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction callback = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction() {

            @Override
            public void callback(PointerByReference msg, int length, String msgTypeID) {
                // Copies length bytes out of native memory into a Java array for the new message,
                // so the message stays usable after the callback returns.
                Message message = Message.createTraceMessage(((byte[]) msg.getPointer().getByteArray(0, length).clone()), msgTypeID, sessionObserver);
                final long sourceID;
                // The source id and timestamp come from the native client when one is set;
                // otherwise they are parsed from the copied bytes.
                if (streamingClient != null) {
                    sourceID = streamingClient.getSourceChannelIDOfMessage(msg.getPointer());
                    message.setSourceChannelId(sourceID);
                    message.setMsgTimeStamp(streamingClient.getTimeStampOfMessage(msg.getPointer()));
                } else {
                    sourceID = converter.getSourceChannelId(message.getByteArray());
                    message.setSourceChannelId(sourceID);
                    message.setMsgTimeStamp(converter.getMsgTimeStamp(message.getByteArray()));
                }

                // The writer receives the message before any display model does, and only while
                // file logging is active.
                if (writerRun != null) {
                    writerRun.addMessage(message);
                }

                // Example: a message with source id 3 goes to the model mapped to 3; with no entry
                // for 3, it lands in the default table.
                if (sourceID2ModelMap.containsKey(sourceID)) {
                    sourceID2ModelMap.get(sourceID).addMessage(message);
                } else {
                    defaultMessageModel.addMessage(message);
                }

                // The default detail view is refreshed only when it wants updates and currently
                // shows this message type.
                if (defaultDetailsModel.isMsgUpdateDesired() && defaultDetailsModel.getMsgKey().equals(msgTypeID)) {
                    defaultDetailsModel.updateMessage(message);
                }

                if (modelMap.containsKey(msgTypeID)) {
                    MessageDetailsModel model = modelMap.get(msgTypeID);
                    if (model.isMsgUpdateDesired()) {
                        model.updateMessage(message);
                    }
                }
                // Keeps the native thread attached to the JVM after the callback returns, as JNA's
                // detach(false) requests.
                Native.detach(false);
            }
        };
        return callback;
    }

    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction createOnErrorCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction callback = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction() {

            @Override
            public void callback(BpngClientLibInterface.BPNGError error) {
                // Listeners get the raw error object before the message text is reported.
                propChangeSupport.firePropertyChange(STREAMING_ERROR, null, error);

                // Codes at or beyond the number of BPNGErrCode values have no entry to look up, so
                // a generic text is reported instead.
                if (error.code >= BpngClientLibInterface.BPNGErrCode.values().length) {
                    ErrorHandler.getDefault().handleCritical("Undefined streaming error occured");
                } else {
                    ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(error));
                }
                Native.detach(false);
            }
        };
        return callback;
    }

    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction createDiscardedCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction callback = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction() {

            @Override
            public void callback(int numBytes, Pointer channelList) {

                // A report of zero discarded bytes produces no warning at all.
                if (numBytes == 0) {
                    return;
                }

                ArrayList<Channel> channels = BpngClientLibInterface.makeLoggerChannelArrayList(channelList);

                // The text is the localized prefix, a space and the byte count, optionally
                // followed by the affected-interfaces text, the names and a closing parenthesis.
                StringBuilder message = new StringBuilder(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.discardedData.text"));
                message.append(" ");
                message.append(numBytes);

                // The set keeps each bus type once; for example, 512 bytes on channels of types
                // CAN, CAN and LIN gives prefix, 512, the interfaces text, then CAN, LIN) in the
                // set's iteration order.
                HashSet<String> busTypes = new HashSet<>();
                for (Channel ch : channels) {
                    busTypes.add(ch.getBusTypeName());
                }

                if (!busTypes.isEmpty()) {
                    message.append(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.discardedData.affectedInterfaces.text"));
                }

                // A separator is added only between names, never after the last one.
                Iterator<String> iterator = busTypes.iterator();
                while (iterator.hasNext()) {
                    message.append(iterator.next());
                    if (iterator.hasNext()) {
                        message.append(", ");
                    }
                }

                if (!busTypes.isEmpty()) {
                    message.append(")");
                }

                // The warning is added to the default table directly on the callback thread.
                Message msg = Message.createErrorMessage(message.toString(), "error", sessionObserver);
                defaultMessageModel.addWarning(msg);

                final String invokeString = message.toString();
                // The property event is posted to the Swing event thread, so listeners can update
                // components directly.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        propChangeSupport.firePropertyChange(STREAMING_WARNING, null, invokeString);
                    }
                });
            }
        };
        return callback;
    }

    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction createAsciiResuestedCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction callback = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction() {

            @Override
            public int callback() {
                //Request is currently not implemented
                Native.detach(false);
                return 0; //no ASCII conversion
            }
        };
        return callback;
    }

    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnOnlineStreamingDisabledFunction createOnlineStreamingDisabledCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnOnlineStreamingDisabledFunction callback = new BPNGStreamingLibInterface.StreamingListenerFunctions.OnOnlineStreamingDisabledFunction() {

            @Override
            public void callback(int mbnr) {
                // Shows an info dialog naming the device that the network admin reports for the
                // given number.
                Dialoger.info(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.onlineStreamingDisabled.hint.text", NetworkAdmin.getInstance().getNameForMbnr(mbnr)));

            }
        };
        return callback;
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propChangeSupport.addPropertyChangeListener(listener);
    }


    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propChangeSupport.removePropertyChangeListener(listener);
    }


    /**
     * Drops the references to the four callbacks set to null here, the display models, the session
     * observer and the converter.
     */
    void cleanup() {
        this.onMessage = null;
        this.onError = null;
        this.onDiscard = null;
        this.isAscii = null;
        this.defaultMessageModel = null;
        this.defaultDetailsModel = null;
        this.modelMap = null;
        this.sessionObserver = null;
        this.converter = null;
    }


    public void setMaxLoggingFileSize(int maxSize) {
        this.maxFileSize = maxSize;
    }


    public void setLoggingTime(long logTime) {
        this.loggingTime = logTime;
    }


    /**
     * Passing null makes the message callback fall back to parsing ids and timestamps with the
     * converter.
     */
    void setStreamingClient(BPNGStreaming streamingClient) {
        this.streamingClient = streamingClient;
    }

}
