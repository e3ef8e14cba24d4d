/*
 * Plugs the online-streaming configuration file into the config manager as a feature. isActive
 * gates it on a license, a firmware feature flag and the package id. readFeature then unmarshals
 * the package's XML with JiBX and attaches defaults read from the matching XSD. It also sets the
 * package as config variant and wraps the result for JiBX-based writing, with this object as
 * binding mapper. The binding name is the same for every version.
 */
package de.braveto.bpng.client.log.onlinestreaming.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreamingDefaults;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class OnlineStreamingFeature implements ConfigFeature, ConfigFileJiBX.BindingMapper
{
    private final OnlineStreamingDefaultsReader defaultsReader;

    public OnlineStreamingFeature()
    {
        this( new OnlineStreamingDefaultsReader());
    }

    /**
     * Package-private so code in the same package can supply another defaults reader; the public
     * constructor uses a new OnlineStreamingDefaultsReader.
     */
    OnlineStreamingFeature(OnlineStreamingDefaultsReader defaultsReader)
    {
        this.defaultsReader = defaultsReader;
    }

    @Override
    public boolean isActive(ConfigPackage config)
    {
        // All three conditions must hold, and the package id must be exactly -1. The license check
        // runs first, so the later calls are skipped when it fails.
        return config.isLicenseActive( LicenseProvider.BPNGLicenseType.LT_ONLINE_STREAMING ) &&
               config.getFirmwareConfig().isFeatureActive( ConfigFileType.CFT_ONLINE_STREAMING ) &&
               config.getPackageId() == -1;
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo ) throws IOException
    {
        // The try-with-resources closes the XML stream whether reading succeeds or throws, and an
        // IOException still reaches the caller.
        try (InputStream inStream = readingPackage.getXMLFileAsStream( ConfigFileType.CFT_ONLINE_STREAMING ))
        {
            OnlineStreaming onlineStreamingConfig = createOnlineStreaming( inStream, readingPackage.getConfigVersion() );
            // Defaults come from the schema rather than the XML, so they are set after
            // unmarshalling and do not depend on the file's content.
            OnlineStreamingDefaults defaults = defaultsReader.readDefaults( readingPackage.loadXSDFile(ConfigFileType.CFT_ONLINE_STREAMING) );
            onlineStreamingConfig.setDefaults( defaults );
            onlineStreamingConfig.setConfigVariant( readingPackage );
            return ConfigFeatureFilesDefault.createForJiBX( onlineStreamingConfig, this );
        }
    }

    @Override
    public String getDisplayName()
    {
        return ConfigFileType.CFT_ONLINE_STREAMING.getDisplayName();
    }

    @Override
    public List<ConfigFileType> getFileTypes()
    {
        return Collections.singletonList( ConfigFileType.CFT_ONLINE_STREAMING );
    }

    private OnlineStreaming createOnlineStreaming( InputStream inStream, TMVersionNumber version ) throws IOException
    {
        return JiBXHelper.unmarshall( inStream, getBindingName( version ), OnlineStreaming.class );
    }

    @Override
    public String getBindingName( TMVersionNumber targetVersion )
    {
        // The same binding is used for every version.
        return "binding";
    }
}
