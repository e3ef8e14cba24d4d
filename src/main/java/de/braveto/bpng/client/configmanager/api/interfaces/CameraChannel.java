package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Marks a camera channel as a kind of Ethernet channel and adds no members.
 */
public interface CameraChannel extends EthernetChannel {}
