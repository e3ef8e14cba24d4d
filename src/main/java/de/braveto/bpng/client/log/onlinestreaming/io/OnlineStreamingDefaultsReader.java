/*
 * Reads the schema's default values for the two online-streaming flags into an
 * OnlineStreamingDefaults object. Each XPath selects the default attribute of the named child
 * element inside the OnlineStreaming complex type of the XSD. false is passed to getBooleanValue
 * as the fallback for each flag.
 */
package de.braveto.bpng.client.log.onlinestreaming.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreamingDefaults;

public class OnlineStreamingDefaultsReader
{
    private final static String XPATH_ACTIVE = "//xs:element[@name='OnlineStreaming']/xs:complexType/xs:sequence/xs:element[@name='active']/@default";
    private final static String XPATH_WRITE_TO_DISK = "//xs:element[@name='OnlineStreaming']/xs:complexType/xs:sequence/xs:element[@name='writeToDisk']/@default";

    public OnlineStreamingDefaults readDefaults(SchemaFile schemaFile)
    {
        OnlineStreamingDefaults defaults = new OnlineStreamingDefaults();
        // Both lookups query the same schema file independently, so their order does not matter.
        defaults.setActive( readIsActive( schemaFile, false) );
        defaults.setWriteToDisk(readWriteToDisk(schemaFile, false));
        return defaults;
    }

    private boolean readIsActive(SchemaFile schemaFile, boolean defaultValue)
    {
        return schemaFile.getBooleanValue(XPATH_ACTIVE, defaultValue);
    }

    private boolean readWriteToDisk(SchemaFile schemaFile, boolean defaultValue)
    {
        return schemaFile.getBooleanValue(XPATH_WRITE_TO_DISK, defaultValue);
    }
}
