package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.util.List;

/**
 * Callback used by the conversion GUI to start a new output file or to add channels to an existing
 * one.
 */
interface ConversionFileMaster
{  
  void createNewConversionFile(ConversionFormat format, List<Channel> newChannels);
  
  void addChannelToExistingFile(String parentFile, List<Channel> channels);
    
}
