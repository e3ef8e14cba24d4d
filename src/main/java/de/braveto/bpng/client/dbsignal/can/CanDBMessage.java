/*
 * Represents a CAN frame from a bus database, adding a CAN ID, a standard or extended frame type
 * and a CAN FD flag to the generic Frame; each setter fires a property change with old and new
 * value. Messages can be copied with or without their signals, overwritten from another message,
 * compared by base fields plus ID and type, and split into per-PDU frames holding only the signals
 * of one PDU.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.CanIDDecoder;

import de.braveto.bpng.client.dbsignal.Frame;
import de.braveto.bpng.client.app.util.CanType;

import java.util.ArrayList;
import java.util.List;

public class CanDBMessage extends Frame<CanDBSignal> implements CanCommunication {

    public static final String PROP_CAN_FD_ACTIVE = "canfd";
    private boolean canfd;
    private int canID;
    private CanType canType;

    public CanDBMessage() {
        // A new message starts as standard-format classic CAN with ID 0.
        super("", "", 64, 8);
        canfd = false;
        canID = 0;
        canType = CanType.STANDARD;
    }

    /**
     * COPY Constructor
     */
    public CanDBMessage(CanDBMessage message) {
        // Copies made here include the signals; only createPduFrameForPduId uses the signal-less
        // variant.
        this(message, true);
    }
    
    /**
     * Private constructor for rebuilding {@link #createPduFrameForPduId(long) PDU frames} and copies.
     */
    private CanDBMessage(CanDBMessage message,
                         boolean addSignals) {
        super(message, addSignals);

        this.canfd  = message.canfd;
        this.canID  = message.canID;
        this.canType = message.canType;
    }

    @Override
    public CanType getCantype() {
        return canType;
    }

    @Override
    public void setCantype(CanType canType) {
        CanType oldVal = this.canType;
        this.canType = canType;
        firePropertyChange(PROP_CAN_TYPE, oldVal, this.canType );
    }

    @Override
    public int getCanID() {
        return canID;
    }

    public String getCanIDHex() {
        // Extended IDs get an x suffix and %02X pads to two digits, so standard ID 5 prints as
        // 0x05 and extended 0x18FF00 as 0x18FF00x.
        String suffix = CanType.EXTENDED.equals(canType) ? "x" : "";
        return String.format("0x%02X%s", canID, suffix);
    }

    public long getRawCanID() {
        return CanIDDecoder.encodeCanID(canID, canType);
    }

    @Override
    public void setCanID(int canID) {
        int oldVal = this.canID;
        this.canID = canID;
        firePropertyChange(PROP_CAN_ID, oldVal, this.canID);
    }

    public void updateMessage(CanDBMessage sourceMessage) {

        // Base frame data is copied first; the three setters then fire their own change events.
        super.updateFrame(sourceMessage);

        setCanID(sourceMessage.getCanID());
        setCantype(sourceMessage.getCantype());
        setCanfd(sourceMessage.isCanfd());
    }

    public void setCanfd(boolean canfd) {
        boolean oldValue = this.canfd;
        this.canfd = canfd;
        firePropertyChange(PROP_CAN_FD_ACTIVE, oldValue, this.canfd);
    }

    public boolean isCanfd() {
        return canfd;
    }

    @Override
    public int getIdentifier() {
        return getCanID();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final CanDBMessage other = (CanDBMessage) obj;
        if (this.canID != other.canID) {
            return false;
        }
        return this.canType == other.canType;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Leaving the frame type out of the hash stays consistent with equals, since equal
        // messages share their ID; standard and extended ID 0x100 hash alike but are not equal.
        hash = 47 * hash + this.canID;
        return hash;
    }
    
    @Override
    protected CanDBMessage createPduFrameForPduId(long pduId) {
        List<CanDBSignal> signals = new ArrayList<>();
        // Each signal is kept at most once, as a copy that gains the first CAN FD position field
        // carrying this PDU ID; signals without such a field are dropped.
        for (CanDBSignal sig : getSignals()) {
            for (CanPositionField posField : sig.getPositionList()) {
                if (posField.hasPduId() && posField instanceof CanFDPositionField && ((CanFDPositionField) posField).getPduID() == pduId) {
                    CanDBSignal sigCopy = new CanDBSignal(sig);
                    sigCopy.addPositionField(posField);
                    signals.add(sigCopy);
                    break;
                }
            }
        }
        // The new frame copies this message's CAN fields but none of its signals, so it holds only
        // the filtered copies.
        CanDBMessage message = new CanDBMessage(this, false);
        message.addSignals(signals);
        return message;
    }
    
}
