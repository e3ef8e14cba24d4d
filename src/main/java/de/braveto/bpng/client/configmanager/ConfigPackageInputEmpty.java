/*
 * Stands in for a configuration package when none is loaded: every existence check returns false,
 * every stream getter throws IllegalStateException, URLs are null, and file names and version text
 * are empty strings. Setting a device or firmware config also throws, while setDefaultConfigActive
 * and logContent do nothing, so callers can query it freely but any real read fails fast.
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
 * Implements a null config package input.
 */
class ConfigPackageInputEmpty implements ConfigPackageInput {

  @Override
  public boolean xmlExists(ConfigFileType fileType) {
    return false;
  }

  /**
   * Despite its return type, it never returns a stream. Every stream getter here funnels through
   * it and throws, so callers must check the matching exists method first.
   */
  private InputStream createEmptyStream() {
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

  @Override
  public boolean containsPasswordConfigXml() {
    return false;
  }

  @Override
  public InputStream getPasswordConfigXml() throws IOException {
    return createEmptyStream();
  }

  @Override
  public void setDefaultConfigActive(boolean active) {
    // nothing
  }

  @Override
  public InputStream getXMLFileAsStream(ConfigFileType fileType) throws IOException {
    return createEmptyStream();
  }

  @Override
  public void logContent() {
    // nothing to do
  }

  @Override
  public boolean xsdExists(ConfigFileType fileType) {
    return false;
  }

  @Override
  public InputStream getXSDFileAsStream(ConfigFileType configType) throws IOException {
    return createEmptyStream();
  }

  @Override
  public boolean supportsTransformation() {
    return false;
  }

  @Override
  public URL getXMLURL(ConfigFileType fileType) throws IOException {
    // Returns null rather than throwing, so callers that build on the URL must handle a missing
    // one.
    return null;
  }

  @Override
  public URL getXSDURL(ConfigFileType fileType) throws IOException {
    return null;
  }

  @Override
  public InputStream getLicenseFileAsStream() throws IOException {
    return createEmptyStream();
  }

  @Override
  public InputStream getLicenseTmlAsStream() throws IOException {
    return createEmptyStream();
  }

  @Override
  public boolean defaultXMLExists(ConfigFileType configType) {
    return false;
  }

  @Override
  public InputStream getDefaultsXMLAsStream(ConfigFileType configType) throws IOException {
    return createEmptyStream();
  }

  @Override
  public InputStream getDefaultsXSDAsStream(ConfigFileType configType) throws IOException {
    return createEmptyStream();
  }

  @Override
  public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException {
    return createEmptyStream();
  }

  @Override
  public boolean shouldTransformCurrentVersion(Transformation transformation) {
    return false;
  }

  @Override
  public String getName() {
    // A fixed placeholder name, as there is no configPath to take a name from.
    return "<empty>";
  }

  @Override
  public List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> versionRange) {
    // No transformation versions exist here, so any requested range yields an empty, immutable
    // list.
    return Collections.emptyList();
  }

  @Override
  public String getXMLName(ConfigFileType fileType) {
    // Returns an empty name instead of throwing, unlike the superclass's getXSDName for unknown
    // types.
    return "";
  }

  @Override
  public String getXSDName(ConfigFileType fileType) {
    return "";
  }

  @Override
  public void setDeviceConfig(DeviceConfig deviceConfig) {
    // Throws, because this input keeps no device or firmware config.
    throw new IllegalStateException("Configuration not initialized");
  }

  @Override
  public void setFirmwareConfig(FirmwareConfig firmwareConfig) {
    throw new IllegalStateException("Configuration not initialized");
  }


  @Override
  public boolean containsVersionsInfo() {
    // Together with getVersionsInfo returning empty text, this lets callers skip version info
    // without error.
    return false;
  }

  @Override
  public InputStream getVersionsInfoAsStream() throws IOException {
    return createEmptyStream();
  }

  @Override
  public String getVersionsInfo() throws IOException {
    // Returns empty text directly instead of reading getVersionsInfoAsStream, which would throw.
    return "";
  }
}
