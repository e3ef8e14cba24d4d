/*
 * Supplies a MOST150 setup as one configuration item: its config version, channel, filter and an
 * ECL channel.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

public interface MOST150ChannelProvider extends ConfigItem {
	TMVersionNumber getConfigVersion();
	MOST150Channel getMOST150Channel();
	MOST150Filter getMOST150Filter();
	ECLChannel getECLChannel();
}
