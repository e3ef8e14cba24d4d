/*
 * Describes an item that can be mapped to a channel id, switched on or off and shown as a mapping
 * string, with property change listener support.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface MappingItem extends PropertyChangeable {

	public static final String PROP_MAPPING_CHANNELID = "mappingChannelID";
	public static final String PROP_MAPPING_ACTIVE = "mappingActive";

	public int getMappingChannelID();
	public void setMappingChannelID(int mappingChannelID);

	public boolean isMappingActive();
	public void setMappingActive(boolean mappingActive);

	public String getMappingString();

}
