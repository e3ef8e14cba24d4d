package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;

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
	
		if (!(obj instanceof ChannelFormatSelection)) {
			return false;
		}
		
		// Both channel and formatid must be non-null on each side, or this throws.
		ChannelFormatSelection cfs = (ChannelFormatSelection) obj;

		//the channels have to be the same
		boolean sameChannel = (cfs.channel.equals(this.channel));

		//the fileId has to be the same
		boolean sameFileId = (cfs.fileId != -1 && cfs.fileId == this.fileId);
			
		//the formatid
		boolean sameFormat = cfs.formatid.equals(this.formatid);
		
		boolean cfsIncludesThisChannel =  cfs.selectionForAllChannelsOfOneType && cfs.channel.getType().equals(this.channel.getType());
		boolean thisChannelIncludesCfs =  this.selectionForAllChannelsOfOneType && this.channel.getType().equals(cfs.channel.getType());
		
		// Only channel, file id and format count; the two type-wide flags computed above do not
		// affect the result.
		return sameChannel && sameFileId && sameFormat;
	}
	
}
