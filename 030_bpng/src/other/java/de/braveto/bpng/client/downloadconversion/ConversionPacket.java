/*
 * Bundles the inputs of one conversion request in public fields that all start as null, so an
 * unset field reads as null.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;

import java.util.ArrayList;

public class ConversionPacket {

	public Integer eventTabelModelId = null;
	
	public DataSpan timeSpan = null;
	
	public ArrayList<ChannelFormatSelection> conversionFormats = null;
	
	public String targetDir = null;
	
	public String packetName = null;
	
	public String topComponentTitle = null;
}
