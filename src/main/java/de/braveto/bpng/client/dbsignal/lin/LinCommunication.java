/*
 * Shared LIN contract for frames: the data byte limit, property names and the LIN id accessors.
 */
package de.braveto.bpng.client.dbsignal.lin;

public interface LinCommunication {
    
    public static final int MAX_DATABYTES = 8;
    public static final String PROP_LIN_ID = "linID";
    public static final String PROP_PROTECTED_ID = "protectedLinID";

    public void setLinID(int linID);

    public int getLinID();

}
