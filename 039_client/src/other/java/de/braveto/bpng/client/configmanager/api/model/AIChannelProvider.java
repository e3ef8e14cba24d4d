package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface provides the AIChannels and the default values for an channel.
 * 
 */
public interface AIChannelProvider {
	/**
	 * @return the analog input AI channels
	 */
	public List<? extends AIChannel> getAIChannels();

	/**
	 * Provides default values for an AIChannel.
	 * 
	 * @return the default values
	 */
	public AIChannelDefaults getAIChannelDefaults();
	
	/**
	 * Gets package id (not the channel id) of this AIChannelProvider.
	 * 
	 * @return package id
	 */
	public int getPackageId();
}
