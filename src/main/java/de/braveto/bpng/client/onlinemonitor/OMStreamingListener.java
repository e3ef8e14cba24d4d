package de.braveto.bpng.client.onlinemonitor;

import com.sun.jna.CallbackThreadInitializer;
import com.sun.jna.Native;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/*
 * Extension of StreamingListener that passes the streamed messages to the table and details models
 * and optionally saves the data into files by using the given session observer.
 * Its onDataDiscarded callback adds a warning about discarded data.
 */
public class OMStreamingListener extends BPNGStreamingListener {

    private final transient PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);
    private boolean writeToFile = false;
    private String logFilePath = "";
    /**
     * Default maximum log file size: 1024 * 1024 = 1048576.
     */
    private int maxFileSize = 1024 * 1024;
    private long loggingTime = 0; 
    private StreamingLogFileWriter writerRun;
    public static final String STREAMING_ERROR = "StreamingErrorOccured"; // NOI18N
    public static final String STREAMING_WARNING = "StreamingWarningOccured"; // NOI18N
    private ConversionFormat logFileFormat;
    private OnlineSessionObserver sessionObserver;
    private TraceMessageTableModel defaultMessageModel;
    private Map<String, MessageDetailsModel> modelMap;
    private MessageDetailsModel defaultDetailsModel;
    private MessageConverter converter;
    private final Map<Long, TraceMessageTableModel> sourceID2ModelMap;
    /** streamingClient == null if stream for offline monitor, otherwise set */
    private BPNGStreaming streamingClient;

    /**
     * Creates OnlineMonitor Streaming listener.
     *
     * @param messageModel Default/main table message model
     * @param defaultDetailsModel Update model for the default/main monitor
     * @param modelMap Maps a message key to a message details model
     * @param sourceIDMap Maps a source channel ID to a table message model
     * @param sessionObserver
     */
    public OMStreamingListener(TraceMessageTableModel messageModel,
            MessageDetailsModel defaultDetailsModel,
            Map<String, MessageDetailsModel> modelMap,
            Map<Long, TraceMessageTableModel> sourceIDMap,
            OnlineSessionObserver sessionObserver) {
        this.defaultMessageModel = messageModel;
        this.sourceID2ModelMap = sourceIDMap;
        this.streamingClient = null;
        this.defaultDetailsModel = defaultDetailsModel;
        this.modelMap = modelMap;
        this.sessionObserver = sessionObserver;
        this.converter = OMMessageConverter.createOMMessageConverter(sessionObserver);
        // Callback thread initializers are registered with the callback fields as they are before
        // the new lambdas are assigned below.
        Native.setCallbackThreadInitializer(isAscii, new CallbackThreadInitializer());
        CallbackThreadInitializer threadInitializer = new CallbackThreadInitializer();
        Native.setCallbackThreadInitializer(onMessage, threadInitializer);
        Native.setCallbackThreadInitializer(onError, threadInitializer);
        Native.setCallbackThreadInitializer(onDiscard, threadInitializer);
        this.onMessage = createOnMessageCallback();
        this.onError = createOnErrorCallback();
        this.onDiscard = createDiscardedCallback();
        this.isAscii = createAsciiResuestedCallback();
        this.onStreamingDisabled = createOnlineStreamingDisabledCallback();
    }

    public void writeToFile(boolean flag) {
        this.writeToFile = flag;
    }

    public void configureLogFile(String path, ConversionFormat format) {
        this.logFilePath = path;
        this.logFileFormat = format;
    }

    public void streamingStopped() {
        if (this.writerRun != null) {
            this.writerRun.stop();
            this.writerRun = null;
        }
        
    }

    public boolean prepare() {
        try {
            if (writeToFile) {
                if (this.logFilePath.isEmpty()) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.emptyFilePath.error.text"));
                    return false;
                }
                if (this.maxFileSize <= 0) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.invalidMaxFileSize.error.text"));
                    return false;
                }
                String extension = logFileFormat.getExtWithDot();
                File file = new File(logFilePath);
                String nameWOExt = file.getName();
                String dirPath = file.getParent();
                if (nameWOExt.toLowerCase().endsWith(extension)) {
                    // The name is cut at the first case-insensitive match of the extension, giving
                    // the base name for numbered fallbacks.
                    nameWOExt = nameWOExt.substring(0, nameWOExt.toLowerCase().indexOf(extension));
                }
                String selectedFilePath = file.getPath();
                if (!selectedFilePath.endsWith(extension)) {
                    selectedFilePath = selectedFilePath + extension;
                }
                int cnt = 1;
                String path = selectedFilePath;
                file = new File(path);
                // Never overwrites an existing file: tries name_#1, name_#2, ... in the same
                // directory. For example, with log.asc present the next try is log_#1.asc.
                while (file.exists()) {
                    path = dirPath + File.separator + nameWOExt + "_#" + cnt++ + extension;
                    file = new File(path);
                }
                if (this.writerRun != null) {
                    this.writerRun.stop();
                }
                FileWriter fstream = new FileWriter(file);
                this.writerRun = new AsciiLogFileWriter(new BufferedWriter(fstream), this.logFileFormat, sessionObserver,  this.maxFileSize,
                        path, this.loggingTime);
                // The writer runs on its own thread; streamed messages are handed to it through
                // addMessage and it is ended by stop().
                Thread thread = new Thread(this.writerRun);
                thread.start();
            } else {
                // Handle Case where isWriteToFile changed from true to false during a streaming session.
                if (this.writerRun != null) {
                    this.writerRun.stop();
                    this.writerRun = null;
                }
            }
            return true;
        } catch (IOException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     *
     * @return Callback for onMessage()
     */
    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction createOnMessageCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingMessageFunction callback = (msg, length, msgKey)
                -> {
                // copy the memory (the JNA native pointer) of the message into a new message
                Message message = Message.createTraceMessage(msg.getPointer().getByteArray(0, length).clone(), msgKey, sessionObserver);
                long sourceID;
                // With a streaming client the source channel, time stamp and sorting ID come from
                // the native message; without one they are read from the bytes by the converter
                // and no sorting ID is set.
                if (streamingClient != null) {
                    // online monitor
                    sourceID = streamingClient.getSourceChannelIDOfMessage(msg.getPointer());
                    message.setSourceChannelId(sourceID);
                    message.setMsgTimeStamp(streamingClient.getTimeStampOfMessage(msg.getPointer()));
                    message.setSortingID(streamingClient.getSortingIDOfMessage(msg.getPointer()));
                } else {
                    // offline monitor
                    sourceID = converter.getSourceChannelId(message.getByteArray());
                    message.setSourceChannelId(sourceID);
                    message.setMsgTimeStamp(converter.getMsgTimeStamp(message.getByteArray()));
                }
                // write the message to log file(s)
                if (writerRun != null) {
                    writerRun.addMessage(message);
                }
                // find matching default / main table table message model and add the new message to the table
                if (sourceID2ModelMap.containsKey(sourceID)) {
                    sourceID2ModelMap.get(sourceID).addMessage(message);
                } else {
                    defaultMessageModel.addMessage(message);
                }
                // update the default / main message details tab
                if (defaultDetailsModel.isMsgUpdateDesired() && defaultDetailsModel.getMsgKey().equals(msgKey)) {
                    defaultDetailsModel.updateMessage(message);
                }
                // update all additional detail views matching to the current message
                if (modelMap.containsKey(msgKey)) {
                    MessageDetailsModel model = modelMap.get(msgKey);
                    if (model.isMsgUpdateDesired()) {
                        model.updateMessage(message);
                    }
                }
                // Every path through this callback must reach this detach call, so an early return
                // here would skip it.
                Native.detach(false); // tells JNA that we do not need the current thread anymore
            };
        return callback;
    }

    /**
     *
     * @return Callback for onError()
     */
    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction createOnErrorCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnStreamingErrorFunction callback = (error) -> {
                propChangeSupport.firePropertyChange(STREAMING_ERROR, null, error);
                // Error codes at or past the end of the known enum have no message text and get a
                // generic one instead.
                if (error.code >= BpngClientLibInterface.BPNGErrCode.values().length) {
                    ErrorHandler.getDefault().handleCritical("Undefined streaming error occured");
                } else {
                    ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(error));
                }
                Native.detach(false); // tells JNA that we do not need the current thread anymore
            };
        return callback;
    }

    /**
     * Implementation of onDataDiscarded() callback function that adds a warning
     * about the discarded data and the affected interfaces.
     */
    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction createDiscardedCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnDataDiscardedFunction callback = (numBytes, channelList)
                -> {
                // A report of zero discarded bytes produces no warning.
                if (numBytes == 0) {
                    return;
                }
                List<LoggerChannel> channels = BpngClientLibInterface.makeLoggerChannelArrayList(channelList, streamingClient != null && streamingClient.isTSLClient());
                StringBuilder message = new StringBuilder(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.discardedData.text"));
                message.append(" ");
                message.append(numBytes);
                HashSet<String> busTypes = new HashSet<>();
                for (LoggerChannel ch : channels) {
                    busTypes.add(ch.getBusTypeName());
                }
                if (!busTypes.isEmpty()) {
                    message.append(" ");
                    message.append(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.discardedData.affectedInterfaces.text"));
                    message.append(" ");
                }
                Iterator<String> iterator = busTypes.iterator();
                while (iterator.hasNext()) {
                    message.append(iterator.next());
                    if (iterator.hasNext()) {
                        message.append(", ");
                    }
                }
                if (!busTypes.isEmpty()) {
                    // Only the closing parenthesis is appended here, so the opening one must come
                    // from the resource text.
                    message.append(")"); // NOI18N
                }

                Message msg = Message.createErrorMessage(message.toString(), "error", sessionObserver);
                defaultMessageModel.addWarning(msg);
                String invokeString = message.toString();
                    // The event is fired on the event dispatch thread because this callback runs
                    // on a native thread and listeners update Swing components.
                    SwingUtilities.invokeLater(()
                            -> {
                        // Fires property change in the event dispatch thread
                        propChangeSupport.firePropertyChange(STREAMING_WARNING, null, invokeString);
                    });
            };
        return callback;
    }

    /**
     *
     * @return Callback for onisASCIIRequested()
     */
    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction createAsciiResuestedCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnIsASCIIRequestedFunction callback = () -> {
                Native.detach(false); // tells JNA that we do not need the current thread anymore
                // Returning 0 answers the ASCII request with no.
                return 0;
            };
        return callback;
    }

    /**
     *
     * @return Callback for onOnlineStreamingDisabled().
     */
    private BPNGStreamingLibInterface.StreamingListenerFunctions.OnOnlineStreamingDisabledFunction createOnlineStreamingDisabledCallback() {
        BPNGStreamingLibInterface.StreamingListenerFunctions.OnOnlineStreamingDisabledFunction callback = (mbnr)
                -> {
                Dialoger.info(NbBundle.getMessage(OMStreamingListener.class, "OMStreamingListener.onlineStreamingDisabled.hint.text", NetworkAdmin.getInstance().getNameForMbnr(mbnr)));
            };
        return callback;
    }

    /**
     * Adds a property change listener.
     *
     * @param pcl listener to add.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (propChangeSupport != null) {
            propChangeSupport.addPropertyChangeListener(pcl);
        }
    }

    /**
     * Removes a property change listener.
     *
     * @param pcl listener to remove.
     */
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        this.propChangeSupport.removePropertyChangeListener(pcl);
    }

    /**
     * Cleans up all Callbacks, so that there will be no memory leaks.
     */
    public void cleanup() {
        // Clearing the callback fields drops the Java references to the lambdas and through them
        // to the models and observer.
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

    /**
     * Sets the max logging file size.
     *
     * @param size maximum logging file size
     */
    public void setMaxLoggingFileSize(int size) {
        this.maxFileSize = size;
    }

    /**
     * Sets the Logging time.
     *
     * @param time logging time
     */
    public void setLoggingTime(long time) {
        this.loggingTime = time;
    }

    public void setStreamingClient(BPNGStreaming streamingClient) {
        this.streamingClient = streamingClient;
    }
    
}
