/*
 * Reads a configuration package stored as a ZIP archive and resolves the same layout as the
 * directory input through entry names: etc for XML and XSD files, etc/xslts for XSLT scripts, and
 * the defaults folder under etc. The archive is opened once in the constructor and kept in
 * zipFile, which every lookup shares. Names for each ConfigFileType come from the superclass, so
 * the device and firmware configs must be set first. setDefaultConfigActive redirects only XML
 * lookups to the defaults folder, and transformation versions are rescanned from all entries on
 * each call.
 */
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
 * Implements the (zip file) config package input.
 */
public class ConfigPackageInputZip extends ConfigPackageInputType {
  private static final Logger LOG = Logger.getLogger(ConfigPackageInputZip.class.getName());

  private final ZipFile zipFile;
  /**
   * When true, getXMLRelPath points XML lookups at the defaults folder; XSD files and other etc
   * files are unaffected.
   */
  private boolean defaultConfigActive = false;

  public ConfigPackageInputZip(File configPath) throws IOException {
    super(configPath);
    try {
      zipFile = new ZipFile(configPath);
    } catch (ZipException ex) {
      // A ZipException from a malformed archive is rethrown wrapped in a plain IOException. Other
      // IOExceptions, such as a missing file, pass through unwrapped.
      throw new IOException(ex);
    }
  }

  @Override
  public boolean containsPasswordConfigXml() {
    return entryExists(getEtcRelPath("PasswordConfiguration.xml"));
  }

  @Override
  public InputStream getPasswordConfigXml() throws IOException {
    return getInputStream(getEtcRelPath("PasswordConfiguration.xml"));
  }

  @Override
  public boolean xmlExists(ConfigFileType fileType) {
    return entryExists(getXMLRelPath(fileType));
  }

  @Override
  public void setDefaultConfigActive(boolean active) {
    this.defaultConfigActive = active;
  }

  /**
   * versions.txt is a top-level entry of the archive, beside etc.
   */
  @Override
  public boolean containsVersionsInfo() {
    return entryExists(VERSIONS_FILE_NAME);
  }

  @Override
  public InputStream getVersionsInfoAsStream() throws IOException {
    return getInputStream(VERSIONS_FILE_NAME);
  }

  private boolean entryExists(String relPath) {
    return zipFile.getEntry(relPath) != null;
  }

  private String getXMLRelPath(ConfigFileType fileType) {
    if (defaultConfigActive) {
      return getDefaultsRelPath(getXMLName(fileType));
    }
    return getEtcRelPath(getXMLName(fileType));
  }

  private String getEtcRelPath(String fileName) {
    return getRelZipPath("etc", fileName);
  }

  private String getXSLTRelPath(String fileName) {
    return getRelZipPath("etc", "xslts", fileName);
  }

  /**
   * Puts a slash only between parts, with none leading or trailing, so etc, xslts and a.xslt
   * become etc/xslts/a.xslt.
   */
  private String getRelZipPath(String... parts) {
    StringBuilder builder = new StringBuilder();
    for (String part : parts) {
      if (builder.length() > 0) {
        // zip 'directories' are separated by a slash
        // even zip files created on a windows platform
        builder.append('/');
      }
      builder.append(part);
    }
    return builder.toString();
  }

  @Override
  public InputStream getXMLFileAsStream(ConfigFileType fileType)
          throws IOException {
    return getInputStream(getXMLRelPath(fileType));
  }

  private InputStream getInputStream(String relPath) throws IOException {
    ZipEntry entry = zipFile.getEntry(relPath);
    if (entry == null) {
      // A missing entry is reported as a FileNotFoundException naming both the entry and the
      // archive, the same exception type the directory input gets for a missing file.
      throw new FileNotFoundException(String.format("Zip entry \"%s\" in ZIP file \"%s\" not found.",
              relPath, zipFile.getName()));
    }
    // The returned stream reads from the shared zipFile and must be closed by the caller.
    return zipFile.getInputStream(entry);
  }

  @Override
  public void logContent() {
    LOG.log(Level.INFO, String.format("Contents of ZIP archive \"%s\":", configPath.getAbsolutePath()));
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    while (entries.hasMoreElements()) {
      LOG.log(Level.INFO, entries.nextElement().getName());
    }
  }

  @Override
  public boolean xsdExists(ConfigFileType fileType) {
    return entryExists(getXSDRelPath(fileType));
  }

  @Override
  public InputStream getXSDFileAsStream(ConfigFileType configType)
          throws IOException {
    return getInputStream(getXSDRelPath(configType));
  }

  @Override
  public boolean supportsTransformation() {
    // Only checks that an entry named etc/xslts is present; its contents are not examined.
    return entryExists(getRelZipPath("etc", "xslts"));
  }

  private String getXSDRelPath(ConfigFileType fileType) {
    return getEtcRelPath(getXSDName(fileType));
  }

  @Override
  public InputStream getGlobalsXSD() throws IOException {
    return getInputStream(getEtcRelPath("Globals.xsd"));
  }

  @Override
  public InputStream getSignalDescriptionXSD() throws IOException {
    return getInputStream(getEtcRelPath("SignalDescription.xsd"));
  }

  @Override
  public InputStream getXSLTFileAsStream(Transformation transformation)
          throws IOException {
    return getInputStream(getXSLTRelPath(transformation.getXSLTFileName()));
  }

  @Override
  public boolean shouldTransformCurrentVersion(Transformation transformation) {
    return entryExists(getXSLTRelPath(transformation.getXSLTFileName()));
  }

  @Override
  protected Set<TMVersionNumber> getTransformVersions() {
    // Not cached, unlike the directory input, so each call walks every entry of the archive.
    Set<TMVersionNumber> result = new HashSet<>();
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    while (entries.hasMoreElements()) {
      ZipEntry entry = entries.nextElement();
      String fileName = getFileName(entry);
      // isXSLT looks only at the suffix of the full entry name, so .xslt entries in any folder of
      // the archive contribute versions.
      if (isXSLT(entry)) {
        // Each piece of the last path segment that TMVersionNumber accepts becomes a version.
        // Duplicates collapse in the HashSet, which keeps no order.
        String[] parts = Transformation.splitFileName(fileName);
        for (String part : parts) {
          if (TMVersionNumber.isValidVersion(part)) {
            result.add(new TMVersionNumber(part));
          }
        }
      }
    }
    LOG.log(Level.INFO, "Versions found in XSLT directory: {0}", result.toString());
    return result;
  }

  private String getFileName(ZipEntry entry) {
    // Zip entry names use slashes, so the last piece is the bare file name. A name ending in a
    // slash yields its last folder instead, since split drops the trailing empty piece.
    String[] splitted = entry.getName().split("/");
    return splitted[splitted.length - 1];
  }

  private boolean isXSLT(ZipEntry entry) {
    return entry.getName().toLowerCase().endsWith(".xslt");
  }

  @Override
  public URL getXMLURL(ConfigFileType fileType) throws IOException {
    // Builds a zip: URL from the archive's file URL, a !/ separator and the entry path. Creating
    // it needs a handler for the zip protocol; otherwise new URL throws MalformedURLException.
    return new URL(String.format("zip:%s!/%s", configPath.toURI().toURL(), getXMLRelPath(fileType)));
  }

  @Override
  public URL getXSDURL(ConfigFileType fileType) throws IOException {
    return new URL(String.format("zip:%s!/%s", configPath.toURI().toURL(), getXSDRelPath(fileType)));
  }

  @Override
  public InputStream getLicenseFileAsStream() throws IOException {
    return getInputStream(getEtcRelPath("license.txt"));
  }

  @Override
  public InputStream getLicenseTmlAsStream() throws IOException {
    return getInputStream(getEtcRelPath("license.tml"));
  }

  @Override
  public boolean defaultXMLExists(ConfigFileType configType) {
    // Always looks in the defaults folder, regardless of defaultConfigActive.
    return zipFile.getEntry(getDefaultsRelPath(getXMLName(configType))) != null;
  }

  @Override
  public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException {
    return getInputStream(getDefaultsRelPath(getXMLName(configType)));
  }

  @Override
  public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException {
    // The defaults XSD comes from the defaults folder, while getXSDRelPath resolves the regular
    // XSD in etc.
    return getInputStream(getDefaultsRelPath(getXSDName(configType)));
  }

  /**
   * Resolves to "etc/default/<name>", the defaults folder the directory input reads too.
   */
  private String getDefaultsRelPath(String xmlName) {
    return getRelZipPath("etc", DEFAULTS_DIR_NAME, xmlName);
  }
}
