/*
 * Supplies the digital output channels of a configuration as a list.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface DigitalOutChannelProvider {

	List<? extends DigitalOutChannel> getDigitalOutChannels();

}
