/*
 * Gives a channel a long container ID and a matching property-name constant.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface BusSpecChannelInterface {

    String PROP_CONTAINERID = "containerID";

    long getContainerID();

    void setContainerID(long containerID);
}
