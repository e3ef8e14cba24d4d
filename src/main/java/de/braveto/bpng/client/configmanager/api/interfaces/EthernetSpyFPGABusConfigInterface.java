/*
 * FPGA bus configuration for Ethernet spying. It gives the socket-type ranges for 100BaseT1, RJ45,
 * 1000BaseT1 and mini PHY ports.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface EthernetSpyFPGABusConfigInterface extends FPGABusConfigInterface {

	SocketTypeRangeInterface getEth100BaseT1();

	SocketTypeRangeInterface getRj45();
	
	SocketTypeRangeInterface getEth1000BaseT1();

	SocketTypeRangeInterface getMiniPhy();
	
}
