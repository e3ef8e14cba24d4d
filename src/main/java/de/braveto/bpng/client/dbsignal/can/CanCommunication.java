/*
 * Contract for objects carrying a CAN identifier and frame type, plus the property names their
 * change events use for either value.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.CanType;

public interface CanCommunication extends PropertyChangeable {
    
    public static final String PROP_CAN_ID = "canID";
    public static final String PROP_CAN_TYPE = "cantype";       
    
    public void setCanID(int canID);
    public int getCanID();
    
    public void setCantype(CanType cantype);
    public CanType getCantype();

}
