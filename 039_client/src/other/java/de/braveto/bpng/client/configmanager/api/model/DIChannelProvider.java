package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface provides the DIChannels and default values for an channel.
 * 
 */
public interface DIChannelProvider {
	/**
	 * @return the digital input channels
	 */
	public List<? extends DIChannel> getDIChannels();

	/**
	 * Provides default values for a DIChannel.
	 * 
	 * @return the default values
	 */
	public DIChannelDefaults getDIChannelDefaults();
	
	/**
	 * Gets package id (not the channel id) of this DIChannelProvider.
	 * 
	 * @return package id
	 */
	public int getPackageId();
}
