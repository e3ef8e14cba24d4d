/*
 * Port channel used for Ethernet spying. It adds no members of its own.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface EthernetSpyChannel extends PortChannel {

}
