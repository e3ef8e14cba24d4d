/*
 * Reads a configuration package laid out as a folder on disk. The constructor requires an etc
 * subfolder; XML and XSD files are resolved inside etc, XSLT scripts inside etc/xslts and default
 * configurations inside etc/default. File names for each ConfigFileType come from the superclass's
 * getXMLName and getXSDName, so setDeviceConfig and setFirmwareConfig must have been called before
 * other types are looked up. setDefaultConfigActive switches only the XML lookups between etc and
 * etc/default, and XSD lookups stay in etc. Transformation versions are parsed from XSLT file
 * names once and then cached.
 */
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
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Utilities;

/**
 * Implements the (directory) config package input.
 */
public class ConfigPackageInputDir extends ConfigPackageInputType {
  private static final Logger LOG = Logger.getLogger(ConfigPackageInputDir.class.getName());

  /**
   * Both paths are derived from the package root, but only etcPath is checked for existence, so
   * defaultsPath and the xslts folder may be missing.
   */
  private final File etcPath;
  private final File defaultsPath;
  /**
   * When true, getXMLFile, and through it xmlExists, getXMLFileAsStream and getXMLURL, reads from
   * etc/default instead of etc.
   */
  private boolean defaultConfigActive = false;
  /**
   * Filled lazily by getTransformVersions and then reused, so XSLT files added to the folder later
   * are not seen.
   */
  private Set<TMVersionNumber> transformVersions;

  public ConfigPackageInputDir(File configPath) throws FileNotFoundException {
    super(configPath);
    etcPath = new File(configPath, "etc");
    defaultsPath = new File(etcPath, "default");
    // Throws FileNotFoundException when etc is missing or is a plain file, so no instance exists
    // without it.
    assertDirExisits(etcPath);
  }

  @Override
  public boolean xmlExists(ConfigFileType fileType) {
    return getXMLFile(fileType).isFile();
  }

  @Override
  public InputStream getXMLFileAsStream(ConfigFileType fileType) throws FileNotFoundException {
    return createStream(getXMLFile(fileType));
  }

  @Override
  public boolean xsdExists(ConfigFileType fileType) {
    return getXSDFile(fileType).isFile();
  }

  @Override
  public InputStream getXSDFileAsStream(ConfigFileType configType)
          throws FileNotFoundException {
    return createStream(getXSDFile(configType));
  }

  @Override
  public void logContent() {
    logDir(etcPath);
    logDir(defaultsPath);
    logDir(getXSLTDir());
  }

  private void logDir(File dir) {
    if (dir.isDirectory()) {
      CommonFunctions.logDirContents(dir);
    } else {
      LOG.log(Level.INFO, "Directory does not exist: {0}", dir.getAbsolutePath());
    }
  }

  @Override
  public void setDefaultConfigActive(boolean active) {
    this.defaultConfigActive = active;
  }

  private File getXMLFile(ConfigFileType fileType) {
    if (defaultConfigActive) {
      return new File(defaultsPath, getXMLName(fileType));
    }
    return new File(etcPath, getXMLName(fileType));
  }

  private File getXSDFile(ConfigFileType fileType) {
    // XSD files never follow defaultConfigActive; the defaults XSD is read only through
    // getDefaultsXSDAsStream.
    return new File(etcPath, getXSDName(fileType));
  }

  private InputStream createStream(File file) throws FileNotFoundException {
    // makes sure we always return InputStreams that have mark enabled
    return new BufferedInputStream(new FileInputStream(file), 1024);
  }

  protected File getXSLTDir() {
    return new File(etcPath, "xslts");
  }

  @Override
  public boolean supportsTransformation() {
    return getXSLTDir().exists();
  }

  @Override
  public Set<TMVersionNumber> getTransformVersions() {
    if (transformVersions == null) {
      transformVersions = new TreeSet<>();
      // Only names ending in .xslt, ignoring case, are listed. The order from listFiles does not
      // matter, because the TreeSet sorts the versions and drops duplicates.
      for (File xsltFile : getXSLTDir().listFiles(new XSLTFileFilter())) {
        // Splitting on an underscore or on the .xslt suffix breaks a name such as X_A_B.xslt into
        // X, A and B, since split drops the trailing empty piece; each piece that TMVersionNumber
        // accepts as valid becomes a version.
        String[] parts = xsltFile.getName().split("_|\\.xslt");
        for (String part : parts) {
          if (TMVersionNumber.isValidVersion(part)) {
            transformVersions.add(new TMVersionNumber(part));
          }
        }
      }
      LOG.log(Level.INFO, "Versions found in XSLT directory: {0}", transformVersions.toString());
    }
    return transformVersions;
  }

  @Override
  public InputStream getGlobalsXSD() throws IOException {
    return createStream(new File(etcPath, "Globals.xsd"));
  }

  @Override
  public InputStream getSignalDescriptionXSD() throws IOException {
    return createStream(new File(etcPath, "SignalDescription.xsd"));
  }

  @Override
  public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException {
    return createStream(new File(getXSLTDir(), transformation.getXSLTFileName()));
  }

  @Override
  public boolean shouldTransformCurrentVersion(Transformation transformation) {
    // A transformation applies only when its own XSLT file exists in etc/xslts.
    return new File(getXSLTDir(), transformation.getXSLTFileName()).exists();
  }

  @Override
  public URL getXMLURL(ConfigFileType fileType) throws IOException {
    return Utilities.toURI(getXMLFile(fileType)).toURL();
  }

  @Override
  public URL getXSDURL(ConfigFileType fileType) throws IOException {
    return Utilities.toURI(getXSDFile(fileType)).toURL();
  }

  @Override
  public InputStream getLicenseFileAsStream() throws IOException {
    return new FileInputStream(new File(etcPath, "license.txt"));
  }

  @Override
  public boolean containsPasswordConfigXml() {
    return new File(etcPath, "PasswordConfiguration.xml").isFile();
  }

  @Override
  public InputStream getPasswordConfigXml() throws FileNotFoundException {
    return new FileInputStream(new File(etcPath, "PasswordConfiguration.xml"));
  }

  @Override
  public InputStream getLicenseTmlAsStream() throws IOException {
    return new FileInputStream(new File(etcPath, "license.tml"));
  }

  @Override
  public boolean defaultXMLExists(ConfigFileType configType) {
    // Unlike xmlExists, this always looks in etc/default, regardless of defaultConfigActive.
    return new File(defaultsPath, getXMLName(configType)).isFile();
  }

  @Override
  public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException {
    return new FileInputStream(new File(defaultsPath, getXMLName(configType)));
  }

  @Override
  public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException {
    // Read from etc/default, whereas getXSDFile resolves the regular XSD in etc.
    return new FileInputStream(new File(defaultsPath, getXSDName(configType)));
  }

  /**
   * versions.txt lies at the top of the package, beside etc.
   */
  @Override
  public boolean containsVersionsInfo() {
    return new File(configPath, VERSIONS_FILE_NAME).isFile();
  }

  @Override
  public InputStream getVersionsInfoAsStream() throws IOException {
    return new FileInputStream(new File(configPath, VERSIONS_FILE_NAME));
  }

  private void assertDirExisits(File dir) throws FileNotFoundException {
    if (!dir.isDirectory()) {
      throw new FileNotFoundException(String.format("Directory \"%s\" does not exist", dir.getAbsolutePath()));
    }
  }

  protected static class XSLTFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
      // Matches the .xslt suffix without regard to case, so A.XSLT is accepted too.
      return pathname.getName().toLowerCase().endsWith(".xslt");
    }
  }

}
