/*
 * Stands in for a config package when none is loaded, so callers can hold a ConfigPackageInput
 * without a null check. Existence checks and transformation support always answer false, URLs are
 * null, and the version list is empty. Any call that needs real content, a stream or a device or
 * firmware config, fails with an IllegalStateException instead of returning empty data.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;

/**
 * Empty configuration package (dummy).
 */
class ConfigPackageInputEmpty implements ConfigPackageInput {

    /**
     * The InputStream return type only lets the stream getters delegate here. The method never
     * returns: it always throws, so each stream request on the empty package fails the same way.
     */
    private InputStream createEmptyStream()
    {
        throw new IllegalStateException("Configuration not initialized");
    }

    /**
     * Answering false lets a caller that checks existence before reading skip the throwing stream
     * getter.
     */
    @Override
    public boolean xmlExists(ConfigFileType fileType)
    {
        return false;
    }

    @Override
    public void setDefaultConfigActive(boolean active) {
        // nothing to do here
    }

    @Override
    public InputStream getXMLFileAsStream(ConfigFileType fileType) throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public boolean xsdExists(ConfigFileType fileType)
    {
        return false;
    }

    @Override
    public InputStream getXSDFileAsStream(ConfigFileType configType) throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public void logContent()
    {
        // nothing to do
    }

    @Override
    public boolean supportsTransformation()
    {
        return false;
    }

    /**
     * No file backs this package, so there is no URL to build. Callers receive null rather than an
     * exception.
     */
    @Override
    public URL getXMLURL(ConfigFileType fileType) throws IOException
    {
        return null;
    }

    @Override
    public URL getXSDURL(ConfigFileType fileType) throws IOException
    {
        return null;
    }

    @Override
    public InputStream getLicenseFileAsStream() throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public InputStream getLicenseTmlAsStream() throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException
    {
        return createEmptyStream();
    }

    @Override
    public boolean shouldTransformCurrentVersion(Transformation transformation)
    {
        return false;
    }

    @Override
    public String getName()
    {
        return "<empty>";
    }

    /**
     * No XSLT files exist, so no version in the given range is ever selected for transformation,
     * whatever range is passed.
     */
    @Override
    public List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> versionRange)
    {
        return Collections.emptyList();
    }

    @Override
    public String getXMLName(ConfigFileType fileType)
    {
        return "";
    }

    @Override
    public String getXSDName(ConfigFileType fileType) {
        return "";
    }

    /**
     * Setting a device or firmware config is refused like a stream read, because there is no
     * package to attach it to.
     */
    @Override
    public void setDeviceConfig(DeviceConfig deviceConfig)
    {
        throw new IllegalStateException("Configuration not initialized");
    }

    @Override
    public void setFirmwareConfig(FirmwareConfig firmwareConfig)
    {
        throw new IllegalStateException("Configuration not initialized");
    }

    @Override
    public InputStream getGlobalsXSD() throws IOException {
        return createEmptyStream();
    }

    @Override
    public InputStream getSignalDescriptionXSD() throws IOException {
        return createEmptyStream();
    }
}
