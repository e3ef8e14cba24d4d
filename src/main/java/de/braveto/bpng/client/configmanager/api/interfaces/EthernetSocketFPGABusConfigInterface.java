/*
 * FPGA bus configuration for Ethernet sockets, with the FPGA-E constraints and an instant
 * reconfiguration flag.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface EthernetSocketFPGABusConfigInterface extends FPGABusConfigInterface, FPGAEConfigConstraints {

	boolean isInstantReconf();
	
}
