/*
 * A CAN frame as defined in a bus database, carrying its signals through Frame together with an
 * identifier, a standard/extended type and a CAN FD flag. Changes to the identifier and type fire
 * property change events; the FD flag changes silently. Equality and hashing build on Frame's and
 * add the identifier, with equality also comparing the type.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.Frame;

/**
 * Holds instances of CanDBSignal. Represents a CAN message from a CAN database,
 *
 * @see AutosarCanDBFactory
 */
public class CanDBMessage  extends Frame<CanDBSignal> implements CanCommunication {

    /**
     * Set from database input; it takes no part in equals or hashCode.
     */
    private boolean canfd;
    private int canID;
    private CanType canType;

    public CanDBMessage() {
        // The frame length is 8 bytes times 8 bits, giving 64 bits.
        super("", "", MAX_DATABYTES * Byte.SIZE, 8);
        canfd = false;
        canID = 0;
        canType = CanType.STANDARD;
    }

    public CanDBMessage(final CanDBMessage message) {
        super(message);
        canfd = message.canfd;
        canID = message.canID;
        canType = message.canType;
    }

    @Override
    public CanType getCantype() {
        return canType;
    }

    @Override
    public void setCantype(final CanType canType) {
        final CanType oldVal = this.canType;
        this.canType = canType;
        // The literal property name matches CanCommunication.PROP_CAN_TYPE, which listeners may
        // use for filtering.
        firePropertyChange("cantype", oldVal, this.canType);
    }

    @Override
    public int getCanID() {
        return canID;
    }

    public String getCanIDHex() {
        // Example: canID 0x1A with EXTENDED gives "0x1Ax", and canID 5 with STANDARD gives "0x05";
        // %02X pads only to two digits.
        final String suffix = (CanType.EXTENDED.equals(canType)) ? "x" : "";
        return String.format("0x%02X%s", canID, suffix);
    }

    /**
     * Returns raw CAN identifier.
     *
     * @see CanIDDecoder#decodeCanID(long)
     * @return raw identifier
     */
    public long getRawCanID() {
        // Extended IDs get bit 31 set, so 0x100 EXTENDED becomes 0x80000100, while standard IDs
        // are returned unchanged.
        return CanIDDecoder.encodeCanID(canID, canType);
    }

    @Override
    public void setCanID(final int canID) {
        final int oldVal = this.canID;
        this.canID = canID;
        firePropertyChange("canID", oldVal, this.canID);
    }

    public void updateMessage(final CanDBMessage sourceMessage) {
        // The Frame data is copied first; the identifier and type setters that follow then fire
        // their own change events.
        super.updateFrame(sourceMessage);
        setCanfd(sourceMessage.canfd);
        setCanID(sourceMessage.getCanID());
        setCantype(sourceMessage.getCantype());
        setCanfd(sourceMessage.isCanfd());
    }

    public void setCanfd(final boolean canfd) {
        this.canfd = canfd;
    }

    public boolean isCanfd() {
        return canfd;
    }

    @Override
    public int getIdentifier() {
        return getCanID();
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
        final CanDBMessage other = (CanDBMessage) obj;
        // The CAN FD flag is not compared, so an FD and a non-FD copy of the same frame count as
        // equal.
        if (this.canID != other.canID) {
            return false;
        }
        return this.canType == other.canType;
    }

    @Override
    public int hashCode() {
        // The type is left out of the hash; equal messages still hash equally because equality
        // requires the same canID.
        int hash = super.hashCode();
        hash = 47 * hash + this.canID;
        return hash;
    }

}
