/*
 * Configuration root that gives the Ethernet spy and socket FPGA bus configurations and the
 * channel count for a given FPGA bus.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

/**
 * Provides access to FPGA related properties.
 */
public interface FPGAAccessInterface extends ConfigRoot, CouplingProvider {

	EthernetSpyFPGABusConfigInterface getEthernetSpy();
	
	EthernetSocketFPGABusConfigInterface getEthernetSocket();
	
	int getChannelCountForBus(FPGABus bus);
}
