/*
 * Supplies a MOST25 setup as one configuration item: its bus spec, channel and filter.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

public interface MOST25ChannelProvider extends ConfigItem {
	BusSpec getBusSpec();
	MOST25Channel getMOST25Channel();
	MOST25Filter getMOST25Filter();
}
