package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;

/**
 * Bus database configuration for CAN channel entries.
 */
public interface DBCANConfigInterface extends BusDBConfig<CanDBChannelEntry> {
}
