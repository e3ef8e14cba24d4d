package de.braveto.bpng.client.parser.common.lin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A frame of a LIN database; the frame ID doubles as the LIN ID, and the frame owns its signal
 * list.
 */
public class LinDBFrame implements LinCommunication {

    public static final String PROP_NAME = "name";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_DATA_BYTES = "dataBytes";
    public static final String PROP_SIGNAL_OFFSET = "signalOffset";
    public static final String PROP_SIGNAL_NAME = "signalName";
    private int channelID = -1;
    /*
    * Use handler to inform gui the changes of this object.
    */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int frameId = 0;
    private String frameName = "";
    private String senderName = "";
    private int frameSize = 0;
    private String publisher = "";
    /*
    * Signal name and associated informations
    */
    private String signalName = "";
    private int signalOffset = 0;
    private final ArrayList<LinDBSignal> signals = new ArrayList<LinDBSignal>();
    /**
     * Signal name to bit offset, filled by setSignalsInfos, separate from the signals list.
     */
    private final HashMap<String, Integer> signalsInfo = new HashMap<String, Integer>();

    /**
     * Creates a copy instance.
     *
     * @param frame prototype instance.
     */
    public LinDBFrame(LinDBFrame frame) {
        // The copy takes over the signals as deep copies, but not signalsInfo and not the
        // listeners.
        channelID = frame.channelID;
        frameId = frame.frameId;
        frameName = frame.frameName;
        frameSize = frame.frameSize;
        publisher = frame.publisher;
        senderName = frame.senderName;
        signalName = frame.signalName;
        signalOffset = frame.signalOffset;
        for (int i = 0; i < frame.signals.size(); i++) {
            LinDBSignal signalCopy = new LinDBSignal(frame.signals.get(i));
            signals.add(signalCopy);
        }
    }

    public LinDBFrame() {
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public int getFrameId() {
        return frameId;
    }

    /**
     * Changes the ID without firing PROP_LIN_ID; use setLinId when listeners must be told.
     */
    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * @return the signalName
     */
    public String getSignalName() {
        return signalName;
    }

    /**
     * @param signalName the signalName to set
     */
    public void setSignalName(String signalName) {
        String oldVal = this.signalName;
        this.signalName = signalName;
        this.pcs.firePropertyChange(PROP_SIGNAL_NAME, oldVal, this.signalName);
    }

    /**
     * @param signalName the signalOffset Name
     */
    public int getSignalOffset(String signalName) {

        // Scans linearly by name; returns -1 when the name is absent.
        for (Map.Entry<String, Integer> e : signalsInfo.entrySet()) {
            if (e.getKey().equals(signalName)) {
                return e.getValue();
            }
        }
        return -1;
    }

    /**
     * @return the channel id
     */
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelID the channel id to set
     */
    public void setChannelID(int channelID) {
        // Propagates the channel to every signal already added; signals added later take the
        // channel through addDBSignal.
        this.channelID = channelID;
        for (LinDBSignal signal : signals) {
            signal.setChannelID(channelID);
        }
    }

    @Override
    public void setLinId(int linID) {
        int oldVal = this.frameId;
        this.frameId = linID;
        this.pcs.firePropertyChange(PROP_LIN_ID, oldVal, this.frameId);
    }

    @Override
    public int getLinId() {
        return frameId;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);

    }

    /**
     * Fill DB with signal offset information
     *
     * @param sigName String signal name
     * @param sigOffset int bit offset of this signal in the frame
     */
    public void setSignalsInfos(String sigName, int sigOffset) {
        // A name that appears again replaces its earlier offset.
        signalsInfo.put(sigName, sigOffset);
    }

    public HashMap<String, Integer> getSignalsInfo() {
        return signalsInfo;
    }

    public void addDBSignal(LinDBSignal signal) {
        // The signal takes this frame's current channel ID when added.
        signal.setChannelID(channelID);
        signals.add(signal);
    }

    public ArrayList<LinDBSignal> getSignals() {
        return signals;
    }

    /**
     * This function marges all the new related data into this database list
     *
     * @param linFrame LDF frame object
     */
    public void updateFrame(LinDBFrame linFrame) {
        // Copies the header fields only; signals and signal offsets stay as they are.
        this.setChannelID(linFrame.getChannelID());
        // Sets the ID through setLinId before setFrameId stores it again, so that listeners
        // receive a PROP_LIN_ID event.
        this.setLinId(linFrame.getLinId());
        this.setFrameId(linFrame.getFrameId());
        this.setFrameName(linFrame.getFrameName());
        this.setFrameSize(linFrame.getFrameSize());
        this.setSignalName(linFrame.getSignalName());
    }

    public String getDataByte() {
        return "Empty";
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * @param senderName the senderName to set
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public boolean containsSignal(String signalName) {
        for (LinDBSignal signal : this.getSignals()) {
            // A signal whose name is null throws here.
            if (signal.getName().equals(signalName)) {
                return true;
            }
        }
        return false;
    }
}
