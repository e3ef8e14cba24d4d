/*
 * Shared contract for LIN items that carry a LIN ID, with listener registration so that changes
 * published under the linId property can be observed.
 */
package de.braveto.bpng.client.parser.common.lin;

import java.beans.PropertyChangeListener;

public interface LinCommunication {

    public static final String PROP_LIN_ID = "linId";

    public void setLinId(int linID);

    public int getLinId();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
