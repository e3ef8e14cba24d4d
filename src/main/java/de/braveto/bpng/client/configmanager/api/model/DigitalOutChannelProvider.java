/*
 * Gives access to the digital out channels as a list of DigitalOutChannel subtypes.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

public interface DigitalOutChannelProvider {
    
    public List<? extends  DigitalOutChannel> getDigitalOutChannels();
    
}
