/*
 * Supplies defaults for channel mapping; readDefaults ignores the given schema file and returns a
 * newly constructed ChannelMappingDefaults.
 */
package de.braveto.bpng.client.log.channelmapping.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMappingDefaults;

public class ChannelMappingDefaultsReader {

    public ChannelMappingDefaults readDefaults(SchemaFile schemaFile) {
        return new ChannelMappingDefaults();
    }

}
