package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content of a config package.
 */
public class ConfigPackageInputDir extends ConfigPackageInputType
{
    private final static Logger LOG = Logger.getLogger(ConfigPackageInputDir.class.getName());

    /** Path to the etc folder. */
    private final File etcPath;
    /**
     * Defaults live in etc/default; they are only used for XML files, and only while
     * defaultConfigActive is set.
     */
    private final File defaultsPath;
    /**
     * When set, XML lookups use the defaults folder instead of etc. XSD lookups always stay in
     * etc.
     */
    private boolean defaultConfigActive = false;

    /**
     * Constructor.
     *
     * @param configPath    Path to the root of a config package
     * @throws FileNotFoundException
     */
    public ConfigPackageInputDir(File configPath) throws  FileNotFoundException
    {
        // The etc and defaults paths are derived from configPath. Only etc must exist: a missing
        // etc folder throws FileNotFoundException, but the defaults folder is not checked here.
        super(configPath);
        etcPath = new File(configPath, "etc");
        defaultsPath = new File(etcPath, "default");
        assertDirExisits(etcPath);
    }

    /**
     * Checks if the config XML file for the specified feature exists.
     *
     * @param fileType   Config file type
     * @return                  True, if file exists, false otherwise
     */
    @Override
    public boolean xmlExists(ConfigFileType fileType)
    {
        return getXMLFile(fileType).isFile();
    }

    /**
     * Switches every later XML lookup between etc and etc/default. The flag stays as set until it
     * is changed again.
     */
    @Override
    public void setDefaultConfigActive(boolean active) {
        defaultConfigActive = active;
    }

    /**
     * Returns a stream for the specified config XML file. If the file does not
     * exist, an exception is thrown.
     *
     * @param fileType   Config file type
     * @return                  Stream for config XML file
     * @throws java.io.IOException    File not found
     */
    @Override
    public InputStream getXMLFileAsStream(ConfigFileType fileType) throws  FileNotFoundException
    {
        return createStream(getXMLFile(fileType));
    }

    /**
     * Returns the absolute path to the specified XML config file.
     *
     * @param fileType   Config file type
     * @return                  Absolute path to the XML file
     */
    private File getXMLFile(ConfigFileType fileType)
    {
        // The choice is made on each call, so exists checks, streams and URLs all follow the
        // current flag.
        if (defaultConfigActive) {
            return new File(defaultsPath, getXMLName(fileType));
        } else {
            return new File(etcPath, getXMLName(fileType));
        }
    }

    /**
     * Checks if the XML schema file for the specified feature exists.
     *
     * @param fileType   Config file type
     * @return                  True, if XSD file exists, false otherwise
     */
    @Override
    public boolean xsdExists(ConfigFileType fileType)
    {
        return getXSDFile(fileType).isFile();
    }

    /**
     * Returns a stream for the specified XML schema file. If the file does
     * not exist, an exception is thrown.
     *
     * @param configType    Config file type
     * @return                      Stream for XML schema file
     * @throws java.io.IOException        File not found
     */
    @Override
    public InputStream getXSDFileAsStream(ConfigFileType configType) throws  FileNotFoundException
    {
        return createStream(getXSDFile(configType));
    }

    /**
     * Returns the absolute path to the specified XML schema file.
     *
     * @param fileType   Config file type
     * @return                  Absolute path to the XML schema file
     */
    private File getXSDFile(ConfigFileType fileType)
    {
        return new File(etcPath, getXSDName(fileType));
    }

    /**
     * Converts the specified file into a buffered InputStream.
     *
     * @param file      File
     * @return                  InputStream for file
     * @throws java.io.IOException    File does not exist or is a directory
     */
    private InputStream createStream(File file) throws  FileNotFoundException
    {
        // The caller owns the returned stream and must close it. A missing file or a directory
        // throws FileNotFoundException when the stream is opened.
        return new BufferedInputStream(new FileInputStream(file), 1024);
    }

    @Override
    public void logContent()
    {
        // print all content of the etc subdirectory
        CommonFunctions.logDirContents(etcPath);
    }


    /**
     * Holds transformation stylesheets under etc/xslts.
     */
    protected File getXSLTDir()
    {
        return new File(this.etcPath, "xslts");
    }
    /**
     * Returns true if the config package contains an XSLT directory.
     *
     * @return      True, if config package contains an XSLT directory,
     *              false otherwise
     */
    @Override
    public boolean supportsTransformation()
    {
        // A plain file named xslts also counts as present here, because only exists() is checked.
        return getXSLTDir().exists();
    }

    /**
     * Collects every valid version token found in the XSLT file names. Duplicates collapse because
     * the result is a set.
     */
    @Override
    public Set<TMVersionNumber> getTransformVersions()
    {
        Set<TMVersionNumber> result = new HashSet<>();
        // listFiles returns null when the directory is missing, so callers should check
        // supportsTransformation first.
        for (File f: getXSLTDir().listFiles(new XSLTFileFilter())) {
            // Splits the name on underscores and on the extension. For example, "a_1.2_1.3.xslt"
            // gives "a", "1.2" and "1.3". Only tokens that isValidVersion accepts are kept.
            String[] parsedFileName = f.getName().split("_|\\.xslt");
            for(String s: parsedFileName) {
                if (TMVersionNumber.isValidVersion(s)) {
                    result.add(new TMVersionNumber(s));
                }
            }
        }
        LOG.log(Level.INFO, "Versions found in XSLT directory: {0}", result.toString());
        return result;
    }

    /**
     * Matches the extension without regard to case, so ".XSLT" is accepted.
     */
    protected static class XSLTFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            return pathname.getName().toLowerCase().endsWith(".xslt");
        }
    }

    @Override
    public InputStream getGlobalsXSD() throws IOException
    {
        File f = new File(etcPath, "Globals.xsd");
        return createStream(f);
    }

    @Override
    public InputStream getSignalDescriptionXSD() throws IOException
    {
        File f = new File(etcPath, "SignalDescription.xsd");
        return createStream(f);
    }

    @Override
    public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException
    {
        File f = new File(getXSLTDir(), transformation.getXSLTFileName());
        return createStream(f);
    }

    @Override
    public boolean shouldTransformCurrentVersion(Transformation transformation)
    {
        File f = new File(getXSLTDir(), transformation.getXSLTFileName());
        return f.exists();
    }

    @Override
    public URL getXMLURL(ConfigFileType fileType) throws IOException
    {
        File f = getXMLFile(fileType);
        return f.toURI().toURL();
    }

    @Override
    public URL getXSDURL(ConfigFileType fileType) throws IOException
    {
        File f = getXSDFile(fileType);
        return f.toURI().toURL();
    }

    @Override
    public InputStream getLicenseFileAsStream() throws IOException
    {
        File f = new File(etcPath, "license.txt");
        // Unlike the XML and XSD streams, the license streams are not buffered.
        return new FileInputStream(f);
    }

    @Override
    public InputStream getLicenseTmlAsStream() throws IOException
    {
        File f = new File(etcPath, "license.tml");
        return new FileInputStream(f);
    }

    @Override
    public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException
    {
        String fileName = getXMLName(configType);
        File f = new File(defaultsPath, fileName);
        // Always reads from etc/default, whatever the defaultConfigActive flag says.
        return new FileInputStream(f);
    }

    @Override
    public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException
    {
        String fileName = getXSDName(configType);
        File f = new File(defaultsPath, fileName);
        return new FileInputStream(f);
    }

    /**
     * Checks if the directory exists and generates an exception, otherwise.
     *
     * @param dir           Absolute path to the directory
     * @throws java.io.IOException    Directory does not exist
     */
    private void assertDirExisits(File dir) throws  FileNotFoundException
     {
        // isDirectory is false both for a missing path and for a plain file, so both are reported
        // as not existing.
        if (!dir.isDirectory()) {
            throw new FileNotFoundException(String.format("Directory \"%s\" does not exist", dir.getAbsolutePath()));
        }
    }

}
