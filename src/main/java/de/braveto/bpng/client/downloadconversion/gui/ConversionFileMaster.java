package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.util.List;

/**
 * Master class for the channel format GUI
 */
interface ConversionFileMaster {
    
    /**
     * Creates a new conversion file with all necessary entries
     * @param format the format of this conversion file
     * @param channels all selected channels
     */
    public void createNewConversionFile(ConversionFormat format, List<LoggerChannel> channels); 
    
    /**
     * Adds channels to an existing file
     * @param fileName the name of the file, where the new channels will be added
     * @param channels all channels which need to be added
     */
    public void addChannelToExistingFile(String fileName, List<LoggerChannel> channels); 

}
