package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;

import java.util.Set;

/**
 * Helper class for managing mappings between Ethernet spy channels imported from an INI file
 * and channels configured in the IDE.
 */
public class ImportChannelMapEthernetSpy extends ImportChannelMap<EthernetSpyChannel> {

  public ImportChannelMapEthernetSpy(ChannelGroup<EthernetSpyChannel> original, ChannelGroup<EthernetSpyChannel> imported) {
    super(original, imported);
  }

  @Override
  public ImportChannelMappings.ImportChannelType getChannelType() {
    return ImportChannelMappings.ImportChannelType.MII;
  }

  /**
   * Score is the index match points plus one when the original channel has not yet been matched,
   * so unused channels win ties.
   */
  @Override
  protected int matchChannels(EthernetSpyChannel origChannel, EthernetSpyChannel importChannel, Set<EthernetSpyChannel> matchedChannels) {
    int result = indexMatchPoints(origChannel, importChannel);

    if (!matchedChannels.contains(origChannel)) {
      result++;
    }

    return result;
  }
}
