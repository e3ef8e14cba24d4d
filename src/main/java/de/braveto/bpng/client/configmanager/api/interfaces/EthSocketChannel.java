/*
 * Ethernet socket channel combining the port channel contract with the speed-adjustable,
 * BroadRReach and 1000BaseT1 port contracts.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface EthSocketChannel extends PortChannel, SpeedAdjustableEthernetPort, BroadRReachEthernetPort, Socket1000BaseT1Port {
	
}
