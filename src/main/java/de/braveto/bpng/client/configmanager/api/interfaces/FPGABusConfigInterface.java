/*
 * Describes the channel numbers of an FPGA bus together with an offset.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface FPGABusConfigInterface {

	List<Integer> getChannels();

	int getOffset();
}
