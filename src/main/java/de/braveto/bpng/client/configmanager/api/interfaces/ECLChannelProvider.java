/*
 * Configuration item that exposes a single ECL channel and its configuration version.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMVersionNumber;

public interface ECLChannelProvider extends ConfigItem {

	ECLChannel getECLChannel();

	TMVersionNumber getConfigVersion();

}
