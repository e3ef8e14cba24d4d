/*
 * Lets a channel read and set a long container ID, and defines a reserved NO_BUSSPEC_CONTAINERID
 * value for that ID.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface BusSpecChannelInterface {

    String PROP_CONTAINERID = "containerID";
    long NO_BUSSPEC_CONTAINERID = 4294967295l;

    long getContainerID();

    void setContainerID(long containerID);
}
