/*
 * Contract for listing a channel's conversion formats, checking whether it has data, and checking
 * its DBC assignment against a type-name filter.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.util.ArrayList;

public interface ChannelFormatMaster {

	public ArrayList<ConversionFormat> getFormatsForChannel(Channel channel);
	
	public boolean checkDataAvailability(Channel ch);
	
	public boolean checkDBCAssignment(Channel channel, String typeNameFilter);
}
