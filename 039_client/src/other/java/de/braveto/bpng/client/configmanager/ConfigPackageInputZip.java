package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Content of a config package.
 */
public class ConfigPackageInputZip extends ConfigPackageInputType
{
    private final static Logger LOG = Logger.getLogger(ConfigPackageInputZip.class.getName());

    /** Zip file with the config package. */
    private final ZipFile zipFile;
    private boolean defaultConfigActive = false;

    /**
     * Constructor.
     * @param configPath
     * @throws IOException
     */
    public ConfigPackageInputZip(File configPath) throws IOException
    {
        // The ZIP is opened here and kept open for the lifetime of this object. Nothing in this
        // class closes it.
        super(configPath);
        try {
            this.zipFile = new ZipFile(configPath);
        } catch (ZipException ex) {
            // Corrupt archives are rewrapped so that callers only need to handle IOException.
            throw new IOException(ex);
        }
    }

    @Override
    public boolean xmlExists(ConfigFileType fileType) {
        return entryExists(getXMLRelPath(fileType));
    }

    @Override
    public void setDefaultConfigActive(boolean active) {
        defaultConfigActive = active;
    }

    /**
     * Checks whether the specified entry exists in the ZIP file.
     *
     * @param relPath       Relative path in the ZIP file
     * @return              TRUE, if the entry exists, FALSE, otherwise
     */
    private boolean entryExists(String relPath)
    {
        // ZIP entry names are compared exactly: they are case-sensitive and use '/' separators.
        return zipFile.getEntry(relPath) != null;
    }

    /**
     * Returns the relative path to the specified XML file within the ZIP file.
     *
     * @param fileType   Config file type
     * @return                  Relative path
     */
    private String getXMLRelPath(ConfigFileType fileType)
    {
        if (defaultConfigActive) {
            // Defaults are read from "etc/default/<name>", not from the normal files' entries.
            return getDefaultsRelPath(getXMLName(fileType));
        } else {
            return getEtcRelPath(getXMLName(fileType));
        }
    }

    /**
     * Returns the relative path of an entry within the etc folder. The entry
     * is specified by the last element of the relative path.
     *
     * @param fileName  Last parts of the relative path
     * @return          Relative path consisting of the etc folder and the last parts
     */
    private String getEtcRelPath(String fileName)
    {
        return getRelZipPath("etc", fileName);
    }

    /**
     * Returns the relative path of an entry within the XSLT subdirectory of
     * the etc folder. The entry is specified by the last element of the
     * relative path.
     *
     * @param fileName      Last part of the relative path
     * @return              Relative path consisting of the XSLT subdirectory and the last parts
     */
    private String getXSLTRelPath(String fileName)
    {
        return getRelZipPath("etc", "xslts", fileName);
    }

    /**
     * Returns the relative path within a ZIP file consisting of the specified
     * parts. The parts are joined with a '/' character.
     *
     * @param parts     Parts of the relative path
     * @return          Relative path consisting of the parts
     */
    private String getRelZipPath(String ...parts)
    {
        // Joins the parts with '/' and adds no leading or trailing slash. For example,
        // ("etc","xslts","a.xslt") gives "etc/xslts/a.xslt".
        StringBuilder builder = new StringBuilder();
        for (String part: parts) {
            if (builder.length() > 0) {
                builder.append('/');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Returns a stream for the specified config XML file. If the file does not
     * exist, an exception is thrown.
     *
     * @param fileType   Config file type
     * @return                  Stream for config XML file
     * @throws IOException      File not found
     */
    @Override
    public InputStream getXMLFileAsStream(ConfigFileType fileType) throws IOException
    {
        return getInputStream(getXMLRelPath(fileType));
    }

    /**
     * Converts the entry into an input stream. If the entry does not exist,
     * an exception is generated.
     *
     * @param relPath       Relative path of the entry
     * @return              InputStream for the entry
     * @throws IOException      File not found
     */
    private InputStream getInputStream(String relPath) throws IOException
    {
        ZipEntry entry = zipFile.getEntry(relPath);
        if (entry == null) {
            // Unlike ZipFile, which returns null for a missing entry, this method throws, so
            // callers always get either a stream or an exception.
            throw new FileNotFoundException(String.format("Zip entry \"%s\" in ZIP file \"%s\" not found.", relPath, zipFile.getName()));
        }
        return zipFile.getInputStream(entry);
    }

    @Override
    public void logContent() {
        // Lists every entry name at INFO level, including directory entries.
        LOG.log(Level.INFO, String.format("Contents of ZIP archive \"%s\":", configPath.getAbsolutePath()));
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            LOG.log(Level.INFO, entry.getName());
        }
    }

    @Override
    public boolean xsdExists(ConfigFileType fileType)
    {
        return entryExists(getXSDRelPath(fileType));
    }

    @Override
    public InputStream getXSDFileAsStream(ConfigFileType configType) throws IOException
    {
        return getInputStream(getXSDRelPath(configType));
    }

    @Override
    public boolean supportsTransformation()
    {
        // Only finds "etc/xslts" if the archive contains that exact entry name. An explicit
        // directory entry is usually stored with a trailing slash, so this may not match it.
        return entryExists(getRelZipPath("etc", "xslts"));
    }

    private String getXSDRelPath(ConfigFileType fileType)
    {
        return getEtcRelPath(getXSDName(fileType));
    }

    @Override
    public InputStream getGlobalsXSD() throws IOException
    {
        return getInputStream(getEtcRelPath("Globals.xsd"));
    }

    @Override
    public InputStream getSignalDescriptionXSD() throws IOException
    {
        return getInputStream(getEtcRelPath("SignalDescription.xsd"));
    }

    @Override
    public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException
    {
        return getInputStream(getXSLTRelPath(transformation.getXSLTFileName()));
    }

    @Override
    public boolean shouldTransformCurrentVersion(Transformation transformation)
    {
        return entryExists(getXSLTRelPath(transformation.getXSLTFileName()));
    }

    /**
     * Scans all entries in the archive, not just those under etc/xslts. Any .xslt file anywhere
     * contributes its versions.
     */
    @Override
    protected Set<TMVersionNumber> getTransformVersions()
    {
        Set<TMVersionNumber> result = new HashSet<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String fileName = getFileName(entry);

            if (isXSLT(entry)) {
                // Unlike the directory variant, the file name here is split by
                // Transformation.splitFileName.
                String[] parsedFileName = Transformation.splitFileName(fileName);
                for(String s: parsedFileName) {
                    if (TMVersionNumber.isValidVersion(s)) {
                        result.add(new TMVersionNumber(s));
                    }
                }

            }
        }
        LOG.log(Level.INFO, "Versions found in XSLT directory: {0}", result.toString());
        return result;
    }

    private String getFileName(ZipEntry entry) {
        String[] fileName = entry.getName().split("/");
        // Keeps the part after the last '/'. For example, "etc/xslts/a_1.2.xslt" gives
        // "a_1.2.xslt".
        return fileName[fileName.length-1];
    }

    private boolean isXSLT(ZipEntry entry) {
        return entry.getName().toLowerCase().endsWith(".xslt");
    }

    @Override
    public URL getXMLURL(ConfigFileType fileType) throws IOException
    {
        // Builds a zip: URL of the form "zip:file:/…/pkg.zip!/etc/<name>".
        return new URL(String.format("zip:%s!/%s", configPath.toURI().toURL(), getXMLRelPath(fileType)));
    }

    @Override
    public URL getXSDURL(ConfigFileType fileType) throws IOException
    {
        return new URL(String.format("zip:%s!/%s", configPath.toURI().toURL(), getXSDRelPath(fileType)));
    }

    @Override
    public InputStream getLicenseFileAsStream() throws IOException
    {
        return getInputStream(getEtcRelPath("license.txt"));
    }

    @Override
    public InputStream getLicenseTmlAsStream() throws IOException
    {
        return getInputStream(getEtcRelPath("license.tml"));
    }

    @Override
    public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException
    {
        return getInputStream(getDefaultsRelPath(getXMLName(configType)));
    }

    @Override
    public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException
    {
        return getInputStream(getDefaultsRelPath(getXSDName(configType)));
    }

    /**
     * Returns the path in the defaults folder etc/default, where the directory input reads them too.
     */
    private String getDefaultsRelPath(String xmlName) {
        return getRelZipPath("etc", DEFAULTS_DIR_NAME, xmlName);
    }
}
