package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;

/**
 * Something sent on a CAN bus under a CAN ID: a message or one of its signals.
 */
public interface CanCommunication {

    public static final String PROP_CAN_ID = "canID";
    public static final String PROP_CAN_TYPE = "canType";

    public void setCanID(int canID);

    public int getCanID();

    public void setCanType(CanType canType);

    public CanType getCanType();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
