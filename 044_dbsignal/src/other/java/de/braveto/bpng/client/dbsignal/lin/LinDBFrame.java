package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.dbsignal.Frame;

import java.util.HashMap;
import java.util.Map;

/**
 * A LIN frame.
 */
public class LinDBFrame extends Frame<LinDBSignal> implements LinCommunication {

    /**
     * Maps each signal name to its offset. A name that is set again replaces the earlier offset.
     */
    private final HashMap<String, Integer> signalsInfo = new HashMap<>();
    private int linId;

    /**
     * Copy Constructor for LinDBFrame.
     *
     * @param frame the Frame to take the data from.
     */
    public LinDBFrame(final LinDBFrame frame) {
        super(frame);
        // signalsInfo is not copied, so the copy starts with an empty signal map.
        this.linId = frame.linId;
    }

    public LinDBFrame() {
        // A new frame has empty names, the two size arguments 8 and 8, and LIN ID 0.
        super("", "", 8, 8);
        this.linId = 0;
    }

    /**
     * gives the offset for a given signal.
     *
     * @param signalName
     *            the signal name.
     * @return the signal offset or -1 if signal not found.
     */
    public int getSignalOffset(final String signalName) {
        // A name that is not in the map, or a null name, gives -1.
        for (Map.Entry<String, Integer> e : signalsInfo.entrySet()) {
            if (e.getKey().equals(signalName)) {
                return e.getValue();
            }
        }
        return -1;
    }

    @Override
    public void setLinID(final int linID) {
        int oldVal = this.linId;
        this.linId = linID;
        firePropertyChange("linID", oldVal, this.linId);
    }

    @Override
    public int getLinID() {
        return linId;
    }

    @Override
    public int getIdentifier() {
        return getLinID();
    }

    /**
     * set signal name and offset.
     *
     * @param sigName
     *            signal name.
     * @param sigOffset
     *            signal offset.
     */
    public void setSignalsInfos(final String sigName, final int sigOffset) {
        this.signalsInfo.put(sigName, sigOffset);
    }

    /**
     * get the signal names and their offsets.
     *
     * @return map of signal name to signal offset.
     */
    public HashMap<String, Integer> getSignalsInfo() {
        return signalsInfo;
    }

    public void updateFrame(final LinDBFrame linFrame) {
        super.updateFrame(linFrame);
        // The LIN ID is set through the setter, so listeners receive a linID change event.
        this.setLinID(linFrame.getLinID());
    }

}
