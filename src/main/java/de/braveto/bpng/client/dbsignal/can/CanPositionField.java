/*
 * Position field for a signal inside a CAN message, adding the CAN ID and frame type to the
 * inherited start bit, message and sender. Changes to either CAN property are announced through
 * firePropertyChange with old and new values. It reports no PDU ID: hasPduId returns false and
 * getPduID throws, so callers must check hasPduId first. Subclasses such as the CAN FD variant
 * override both methods.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.app.util.CanType;

import java.util.Objects;

public class CanPositionField extends PositionField implements CanCommunication
{
    private int canID;
    private CanType cantype;

    public static CanPositionField create(int startBit, int canID, CanType cantype, String message, String senderName)
    {
        CanPositionField pf = new CanPositionField();
        pf.setStartBit(startBit);
        pf.setCanID(canID);
        pf.setCantype(cantype);
        pf.setMessage(message);
        pf.setSenderName(senderName);

        return pf;
    }

    public static CanPositionField createDefault()
    {
        return create(-1, -1, CanType.STANDARD, "", "");
    }

    @Override
    public int getCanID() {
        return canID;
    }

    @Override
    public void setCanID(int canID) {
        int old = this.canID;
        this.canID = canID;
        firePropertyChange("canID", old, this.canID);
    }

    @Override
    public CanType getCantype() {
        return cantype;
    }

    @Override
    public void setCantype(CanType cantype) {
        CanType old = this.cantype;
        this.cantype = cantype;
        firePropertyChange("cantype", old, this.cantype);
    }

    @Override
    public boolean hasPduId() {
        return false;
    }
    
    @Override
    public long getPduID() {
        throw new UnsupportedOperationException("Cannot retrieve pdu id");
    }

    @Override
    public long getIdentifier() {
        return getCanID();
    }

    @Override
    public int hashCode() {
        // Extends the inherited hash with the CAN ID and type, the same fields equals compares.
        int hash = super.hashCode();
        hash = 11 * hash + this.canID;
        hash = 11 * hash + Objects.hashCode(this.cantype);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class comparison means a plain field never equals a CAN FD field, even when
        // their CAN data is identical.
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final CanPositionField other = (CanPositionField) obj;
        if (this.canID != other.canID) {
            return false;
        }
        return this.cantype == other.cantype;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("canId=").append(canID);
        sb.append(", cantype=").append(cantype);
        sb.append(", message=").append(getMessage());
        sb.append(", sender=").append(getSenderName());
        // The string must end with this brace, because the CAN FD subclass removes the last
        // character before appending its PDU ID.
        sb.append("}");
        return sb.toString();
    }

    @Override
    protected void fireFullChangedInternal() {
        // Re-announces both CAN properties on a full change, passing -1 and null as the old
        // values.
        firePropertyChange("canID", -1, canID);
        firePropertyChange("cantype", null, cantype);

    }

    
}
