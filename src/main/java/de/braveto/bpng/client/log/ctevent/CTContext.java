package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;

import java.util.List;

/**
 * Gives access to the CAN, digital out and digital in channels of a config.
 *
 */
public interface CTContext {

  /**
   * Channels of one package; CTConfigContext only fills these for a single package ID.
   */
  public List<CANChannel> getCanChannels();
  public List<DigitalOutChannel> getDigitalOutChannels();
  public List<DIChannel> getDigitalInChannels();

}
