/*
 * Bus-spec channel for Ethernet sockets that adds only the portMode property name.
 */
package de.braveto.bpng.client.configmanager.api.model;

/**
 * Base Interface of EthernetSocket-Entities.
 */
public interface EthSocketChannel extends BusSpecChannel {

    public static final String PROP_PORT_MODE = "portMode";

}
