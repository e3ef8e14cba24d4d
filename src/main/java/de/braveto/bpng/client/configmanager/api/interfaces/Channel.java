package de.braveto.bpng.client.configmanager.api.interfaces;

public interface Channel extends LoggingChannel, NodeItem {

	public int getChannelID();

	default public int getFinalChannelID() {
		// When mapping is active the mapped ID is shifted by one and the TSL offset is not added;
		// otherwise the offset is added. Example: channel 3 with offset 16 gives 19, mapped
		// channel 3 gives 4.
		return isMappingActive() ? getMappingChannelID() + 1 : getChannelID() + getTslOffset();
	}

	/**
	 * Return a human-readable string for this particular channel, like 'CAN', 'LIN' or 'Serial|Socket'
	 *
	 * @return the channel type string
	 */
	public String getChannelTypeName();

}
