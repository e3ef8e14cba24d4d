/*
 * Contract for objects that carry a CAN identifier and a standard/extended type, together with the
 * property names used when either one changes.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface CanCommunication extends PropertyChangeable {

    /**
     * Classic CAN payload limit in bytes; CanDBMessage multiplies it by Byte.SIZE to get its
     * 64-bit frame length.
     */
    int MAX_DATABYTES = 8;
    /**
     * CAN ID
     */
    public static final String PROP_CAN_ID = "canID";
    /**
     * Extended or Standard
     */
    public static final String PROP_CAN_TYPE = "cantype";

    public void setCanID(int canID);

    public int getCanID();

    public void setCantype(CanType cantype);

    public CanType getCantype();
}
