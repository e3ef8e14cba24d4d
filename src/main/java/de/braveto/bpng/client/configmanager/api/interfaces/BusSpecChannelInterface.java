/*
 * Holds a channel's bus-spec container ID and derives from it whether a bus spec is assigned.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface BusSpecChannelInterface {

    public static final String PROP_CONTAINERID = "containerID";
    
    long getContainerID();
    
    void setContainerID(long containerID);
    
    /**
     * Both 0 and 0xFFFFFFFF mean no container, so an ID of 5 is active while 0 and 4294967295 are
     * not.
     */
    public default boolean isBusSpecActive() {
        return (getContainerID() != 0) && (getContainerID() != 0xFFFFFFFFL);
    }

}
