/*
 * Common view of a configuration source, local or remote: its address, id, names and TSL member
 * count, plus a property change listener.
 */
package de.braveto.bpng.client.configmanager;

import java.beans.PropertyChangeListener;

public interface ConfigInfo extends PropertyChangeListener {
    
    String getIP();

    String getID();

    String getName();

    String getLongName();

    boolean isRemote();

    boolean isTSL();

    int getNumTSLMembers();
}
