package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;

import java.util.Objects;

/**
 * One chosen output format for one channel, optionally tied to a file id.
 */
public class ChannelFormatSelection {
	
	public Channel channel;
	
	public String formatid;
	
	public int fileId;
	
	public boolean selectionForAllChannelsOfOneType;
	
	@Override
	public boolean equals(Object obj) {
	
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChannelFormatSelection)) {
			return false;
		}
		
		// formatid must be non-null on each side, or this throws.
		ChannelFormatSelection cfs = (ChannelFormatSelection) obj;

		//the channels have to be the same
		boolean sameChannel = Objects.equals(cfs.channel, this.channel);

		//the fileId has to be the same
		boolean sameFileId = (cfs.fileId != -1 && cfs.fileId == this.fileId);
			
		//the formatid
		boolean sameFormat = cfs.formatid.equals(this.formatid);
		
		// Only channel, file id and format count; the type-wide flags do not affect the result.
		return sameChannel && sameFileId && sameFormat;
	}

	@Override
	public int hashCode() {
		return Objects.hash(channel, formatid, fileId);
	}
	
}
