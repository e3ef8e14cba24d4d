package de.braveto.bpng.client.configmanager.api.model;

/**
 * Camera channel with the same contract as an Ethernet channel.
 */
public interface CameraChannel extends EthernetChannel {
    //follows EthernetChannel interface for now
}
