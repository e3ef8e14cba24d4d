/*
 * Supplies serial channels together with their common serial settings and config variant as one
 * bus spec configuration item.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

public interface SerialChannelProvider extends ConfigItem, BusSpecProvider {
	public ConfigVariant getConfigVariant();

	public List<? extends SerialChannel> getSerialChannels();
	public SerialCommon getSerialCommon();
}
