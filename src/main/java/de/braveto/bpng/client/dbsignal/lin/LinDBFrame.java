/*
 * LIN frame with a fixed 8-byte data length, a LIN id and a map from signal names to their offsets
 * within the frame. Changes to the id are published as property-change events.
 */
package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.dbsignal.Frame;

import java.util.HashMap;
import java.util.Map;

public class LinDBFrame extends Frame<LinDBSignal> implements LinCommunication {

    private final HashMap<String, Integer> signalsInfo = new HashMap<>();
    private int linId;
    
    public LinDBFrame(LinDBFrame frame) {
        super(frame, true);
        this.linId = frame.linId;
    }
    
    public LinDBFrame() {
        super("", "", LinCommunication.MAX_DATABYTES, LinCommunication.MAX_DATABYTES);
        this.linId = 0;
    }

    /**
     * Scans the map for an exact name match and returns -1 when the name is not present.
     */
    public int getSignalOffset(String signalName) {

        for (Map.Entry<String, Integer> e : signalsInfo.entrySet()) {
            if (e.getKey().equals(signalName)) {
                return e.getValue();
            }
        }
        return -1;
    }

    @Override
    public void setLinID(int linID) {
        int oldVal = linId;
        linId = linID;
        // Fires with the old and new id so bound listeners see the change; the PROP_LIN_ID
        // property name is used.
        firePropertyChange(LinCommunication.PROP_LIN_ID, oldVal, linId);
    }

    @Override
    public int getLinID() {
        return linId;
    }

    @Override
    public int getIdentifier() {
        return getLinID();
    }

    public void setSignalsInfos(String sigName, int sigOffset) {
        signalsInfo.put(sigName, sigOffset);
    }

    /**
     * Returns the live map, so changes made through it change this frame.
     */
    public HashMap<String, Integer> getSignalsInfo() {
        return signalsInfo;
    }
    
    public void updateFrame(LinDBFrame linFrame) {
        super.updateFrame(linFrame);
        setLinID(linFrame.getLinID());
    }

    /**
     * A LIN frame acts as its own PDU frame: the same instance comes back for any pduId.
     */
    @Override
    protected LinDBFrame createPduFrameForPduId(final long pduId) {
        return this;
    }
}
