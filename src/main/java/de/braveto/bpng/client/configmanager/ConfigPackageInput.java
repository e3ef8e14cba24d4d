package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.XSLTProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.SortedSet;

/**
 * Interface for all input data object which represent the configuration data.
 * It provides access to all XML and XSD files needed by the ConfigManager.
 */
public interface ConfigPackageInput extends XSLTProvider {

    /*
     * File and directory names inside a config package
     */
    static final String DEFAULTS_DIR_NAME = "default";
    /**
     * Package layout relative to the config root: XML and XSD files sit under etc, versions.txt
     * sits at the root.
     */
    static final String ETC_DIR_NAME = "etc";
    /**
     * Looked up inside etc by both shown implementations.
     */
    static final String LICENSE_FILE_NAME = "license.txt";
    /**
     * Unlike the other files, versions.txt is read from the package root, not from etc.
     */
    static final String VERSIONS_FILE_NAME = "versions.txt";
    static final String PASSWORD_CONFIG_NAME = "PasswordConfiguration.xml";
    static final String LICENSE_TML_NAME = "license.tml";
    /**
     * Sub directory of etc holding the XSLT files; the directory input only reports transformation
     * support when it exists.
     */
    static final String XSLTS_DIR_NAME = "xslts";

    /**
     * Reads versions.txt into a String.
     *
     * @throws IOException
     */
    public String getVersionsInfo() throws IOException;

    /**
     * Returns true if a versions.txt is found.
     */
    public boolean containsVersionsInfo();

    /**
     * Returns the stream for versions.txt.
     *
     * @throws IOException
     */
    public InputStream getVersionsInfoAsStream() throws IOException;

    /**
     * Returns true if a PasswordConfiguration.xml is found.
     *
     */
    public boolean containsPasswordConfigXml();

    /**
     * Returns the stream for PasswordConfiguration.xml.
     *
     * @throws java.io.IOException
     *
     */
    public InputStream getPasswordConfigXml() throws IOException;

    /**
     * Checks if the config type specfied default XML file exists.
     * @param configType the configuration type specified config file
     * @return true if the default XML file of the configuration type exists
     */
    public boolean defaultXMLExists(ConfigFileType configType);
    
    /**
     * Returns the stream for the default XML of the config type specified file.
     *
     */
    public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException;

    /**
     * Returns the stream for the default XSD of the config type specified file.
     *
     */
    public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException;

    /**
     * Returns the stream for Globals.xsd.
     *
     */
    public InputStream getGlobalsXSD() throws IOException;

    /**
     * Returns the stream for SignalDescription.xsd
     *
     */
    public InputStream getSignalDescriptionXSD() throws IOException;

    /**
     * Checks if the config type specified XML file exists.
     * @param fileType the configuration type specified config file
     * @return true if the XML file of the configuration type exists
     */
    public boolean xmlExists(ConfigFileType fileType);

    /**
     * Returns the stream for license.txt.
     *
     */
    public InputStream getLicenseFileAsStream() throws IOException;

    /**
     * Returns the stream for license.tml.
     *
     */
    public InputStream getLicenseTmlAsStream() throws IOException;

    /**
     * Returns the current set configuration config input name.
     * For example the file name or the name of the archive entry.
     */
    public String getName();

    /**
     * Returns the plain file name of the XML for this file type, without any directory; callers
     * prepend etc or the defaults directory themselves.
     */
    public String getXMLName(ConfigFileType fileType);

    /**
     * Returns the plain file name of the XSD; XSDs are looked up in etc whether or not the default
     * config is active.
     */
    public String getXSDName(ConfigFileType fileType);

    /**
     * Sets the device specific config.
     * REQUIRED BEFORE accessing XML and XSD files!
     */
    public void setDeviceConfig(DeviceConfig deviceConfig);

    /**
     * Sets the firmware specific config.
     * REQUIRED BEFORE accessing XML and XSD files!
     */
    public void setFirmwareConfig(FirmwareConfig firmwareConfig);

    /**
     * Returns true if a transformation is supported.
     */
    public boolean supportsTransformation();

    /**
     * @param fileType
     * @return URL of the XSD for the fileType, should only be used by views or
     * other clients but no ConfigManager
     */
    URL getXSDURL(ConfigFileType fileType) throws IOException;

    /**
     * @param fileType
     * @return URL of the XML for the fileType, should only be used by views or
     * other clients but no ConfigManager
     */
    URL getXMLURL(ConfigFileType fileType) throws IOException;

    /**
     * Checks if a XSD file of the config type specified config file exists.
     * @param configType the config type specified config file
     * @return true if the XSD file exists
     */
    public boolean xsdExists(ConfigFileType configType);

    /**
     * Returns the InputStream for an XSD file of the config type specified config file.
     * @param configType the config type specficied config file
     * @return a stream to the XSD file
     */
    public InputStream getXSDFileAsStream(ConfigFileType configType) throws IOException;

    /**
     * Gets an InputStream on the XML file with the specified config type.
     * @param configType the config type specified config file
     * @return the InputStream for the config specified XML file
     */
    public InputStream getXMLFileAsStream(ConfigFileType configType) throws IOException;

    /**
     * Gets available transformations for the given version range.
     * 
     * @param versionRange the range of versions for which the transformations shall be returned
     * @return list of transformations for the given versions
     */
    @Override
    List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> versionRange);

    /**
     * Logs the content of the configuation above.
     */
    void logContent();

    /**
     * When active, XML lookups through getXMLFileAsStream, xmlExists and getXMLURL resolve to the
     * defaults location instead of etc. XSD lookups are unaffected.
     */
    void setDefaultConfigActive(boolean active);
}
