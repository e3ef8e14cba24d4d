package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.Objects;

import org.openide.util.NbBundle;

/**
 * A LIN position of a signal in a frame; it is identified by the unprotected LIN ID, while the
 * protected ID is derived from it and kept in step by setLinID.
 */
public class LinPositionField extends PositionField implements LinCommunication {

    private int linID;
    private int protectedLinID;

    public static LinPositionField create(int startBit, int linID, String sendingFrameName, String ecuName) {
        final LinPositionField newItem = new LinPositionField();
        newItem.setStartBit(startBit);
        newItem.setLinID(linID);
        newItem.setMessage(sendingFrameName);
        newItem.setSenderName(ecuName);
        return newItem;
    }

    public static LinPositionField create(int startBit, int linID, String sendingFrameName) {
        return create(startBit, linID, sendingFrameName, NbBundle.getMessage(LinPositionField.class, "LinDBChannelEntry.unknownNode.text"));
    }

    public static LinPositionField create(int startBit, int linID) {
        return create(startBit, linID, NbBundle.getMessage(LinPositionField.class, "LinDBSignal.emptyItem.text"), NbBundle.getMessage(LinPositionField.class, "LinDBChannelEntry.unknownNode.text"));
    }

    public static LinPositionField createDefault() {
        // Start bit and LIN ID of -1 mark an unset position, and the frame name is empty rather
        // than the placeholder text; the sender falls back to the unknown-node text.
        return create(-1, -1, "");
    }

    /**
     * @return the unprotected LIN ID
     */
    @Override
    public int getLinID() {
        return linID;
    }

    /**
     * Sets the unprotected LIN ID and recalculates the protected ID.
     *
     * @param linID the linID to set
     */
    @Override
    public void setLinID(int linID) {
        // first save both old values
        int oldValue = this.linID;
        int oldProtectedValue = this.protectedLinID;
        // change the values
        this.linID = linID;
        // The protected ID must be recomputed here on every change, since getProtectedLinID only
        // returns the stored field.
        this.protectedLinID = calculateProtectedId(getLinID());
        // Both events fire after both fields are updated, so a listener on either property sees a
        // consistent pair.
        this.firePropertyChange("linID", oldValue, this.linID);
        this.firePropertyChange("protectedLinID", oldProtectedValue, protectedLinID);
    }

    /**
     *
     * @return the calculated protLinID
     */
    public int getProtectedLinID() {
        return protectedLinID;
    }

    @Override
    public long getIdentifier() {
        return (long) getLinID();
    }

    @Override
    protected void fireFullChangedInternal() {
        // Old values of -1 make both events differ from any real ID, so listeners always receive a
        // full refresh.
        firePropertyChange("linID", -1, linID);
        firePropertyChange("protectedLinID", -1, protectedLinID);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Uses the same fields as equals, linID and message, so equal objects keep equal hashes.
        hash = 83 * hash + this.linID;
        hash = 83 * hash + Objects.hashCode(this.getMessage());
        return hash;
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
        final LinPositionField other = (LinPositionField) obj;
        if (this.linID != other.linID) {
            return false;
        }
        if (!Objects.equals(this.getMessage(), other.getMessage())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPduId() {
        return false;
    }

    @Override
    public long getPduID() {
        // LIN positions carry no PDU ID; callers must check hasPduId first.
        throw new UnsupportedOperationException("Cannot retrieve pdu id");
    }

    /**
     * This method calculates the protected ID from a linID by adding the two parity bits.
     *
     * @param linId this linId is used to calculate the protected Id
     * @return the calculated protected ID
     */
    public static int calculateProtectedId(int linId) {
        // Only bits 0 to 5 are read, so the parity covers the six-bit identifier; higher bits of
        // linId are not masked off in the result.
        int id0 = 0b00000001 & linId;
        int id1 = (0b00000010 & linId) >> 1;
        int id2 = (0b00000100 & linId) >> 2;
        int id3 = (0b00001000 & linId) >> 3;
        int id4 = (0b00010000 & linId) >> 4;
        int id5 = (0b00100000 & linId) >> 5;
        int p0 = (id0 + id1 + id2 + id4) % 2; // even parity bit
        int p1 = (id1 + id3 + id4 + id5 + 1) % 2; // odd parity bit
        // keep the original identifier in the low bits and shift the parity bits up
        return (p1 << 7) + (p0 << 6) + linId;
    }

}
