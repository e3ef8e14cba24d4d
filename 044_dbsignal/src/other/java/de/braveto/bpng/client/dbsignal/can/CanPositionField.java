/*
 * Position of a signal within a CAN message, identified by CAN ID and standard/extended type on
 * top of the inherited position data. Both setters fire property change events, and a full refresh
 * re-announces both values. The identifier used by callers is the CAN ID.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.Objects;

/**
 * This data binding reflect position of signal in CAN signal.
 *
 */
public class CanPositionField extends PositionField implements CanCommunication {

    private int canID;
    /**
     * Starts as null until set through create or setCantype.
     */
    private CanType cantype;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    public static CanPositionField create(final int startBit, final int canId, final CanType canType, final String message, final String senderName) {
        // Built through the setters, so each value fires its change event while the object is
        // being constructed.
        final CanPositionField field = new CanPositionField();
        field.setStartBit(startBit);
        field.setCanID(canId);
        field.setCantype(canType);
        field.setMessage(message);
        field.setSenderName(senderName);
        return field;
    }

    public static CanPositionField createDefault() {
        // A start bit and CAN ID of -1 mark an unbound position; the type defaults to STANDARD.
        return create(-1, -1, CanType.STANDARD, "", "");
    }

    @Override
    public int getCanID() {
        return canID;
    }

    @Override
    public void setCanID(final int canID) {
        final int oldValue = this.canID;
        this.canID = canID;
        // The property name matches CanCommunication.PROP_CAN_ID.
        firePropertyChange("canID", oldValue, this.canID);
    }

    @Override
    public CanType getCantype() {
        return cantype;
    }

    @Override
    public void setCantype(final CanType cantype) {
        final CanType oldValue = this.cantype;
        this.cantype = cantype;
        firePropertyChange("cantype", oldValue, this.cantype);
    }

    @Override
    public int getIdentifier() {
        // getIdentifier exposes the CAN ID without its type, so a standard and an extended ID with
        // the same number return the same value.
        return getCanID();
    }

    @Override
    protected void fireFullChangedInternal() {
        // Passes -1 and null as old values so that listeners receive the current canID and cantype
        // as new values during a full refresh.
        firePropertyChange("canID", -1, canID);
        firePropertyChange("cantype", null, cantype);
    }

    @Override
    public int hashCode() {
        // Adds the ID and the type to the inherited hash, matching the fields compared in equals.
        int hash = super.hashCode();
        hash = 11 * hash + canID;
        hash = 11 * hash + Objects.hashCode(cantype);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final CanPositionField other = (CanPositionField) obj;
        // Positions must have equal inherited data, the same CAN ID and the same type; subclasses
        // are excluded by the class check.
        if (this.canID != other.canID) {
            return false;
        }
        return this.cantype == other.cantype;
    }

    @Override
    public String toString() {
        // CanFDPositionField relies on this text ending in '}', which it removes before appending
        // its own field.
        return "{"
                + "canId=" + canID
                + ", cantype=" + cantype
                + ", message=" + getMessage()
                + ", sender=" + getSenderName()
                + '}';
    }

}
