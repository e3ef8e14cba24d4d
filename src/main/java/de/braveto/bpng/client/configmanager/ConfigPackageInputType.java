/*
 * Shares the parts of directory and zip package inputs that do not depend on storage. These are
 * mapping a ConfigFileType to its XML and XSD file names, filtering requested versions against the
 * versions a subclass finds among its XSLT files, and reading the versions text. Subclasses supply
 * getTransformVersions and the stream getters, and the device and firmware configs set here feed
 * the name lookups.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Abstract superclass used as base class for ConfigPackageInputDir and
 * ConfigPackageInputZip.
 */
abstract class ConfigPackageInputType implements ConfigPackageInput {

  protected final File configPath;
  /**
   * Both must be set before getXMLName or getXSDName is asked for any type other than the device
   * or firmware config; otherwise the lookup dereferences null.
   */
  private DeviceConfig deviceConfig;
  private FirmwareConfig firmwareConfig;

  ConfigPackageInputType(File configPath) {
    this.configPath = configPath;
  }

  @Override
  public void setDeviceConfig(DeviceConfig deviceConfig) {
    this.deviceConfig = deviceConfig;
  }

  @Override
  public void setFirmwareConfig(FirmwareConfig firmwareConfig) {
    this.firmwareConfig = firmwareConfig;
  }

  @Override
  public String getXMLName(ConfigFileType fileType) {
    if (fileType == ConfigFileType.CFT_DEVICE_CONFIG) {
      return "DeviceConfiguration.xml";
    } else if (fileType == ConfigFileType.CFT_FIRMWARE_CONFIG) {
      return "FirmwareConfiguration.xml";
    }
    // The firmware config takes precedence. The device config is asked only when the firmware
    // config returns an empty name, and an empty name from both is returned as is.
    String result = firmwareConfig.getSchemaInstance(fileType);
    if ("".equals(result)) {
      result = deviceConfig.getSchemaInstance(fileType);
    }
    return result;
  }

  @Override
  public String getXSDName(ConfigFileType fileType) {
    if (fileType == ConfigFileType.CFT_DEVICE_CONFIG) {
      return "Configuration.xsd";
    } else if (fileType == ConfigFileType.CFT_FIRMWARE_CONFIG) {
      return "Configuration.xsd";
    }
    String result = firmwareConfig.getSchema(fileType);
    if ("".equals(result)) {
      result = deviceConfig.getSchema(fileType);
    }
    if ("".equals(result)) {
      // Unlike getXMLName, an empty XSD name from both configs is an error.
      throw new IllegalStateException(String.format("Unknown config file type: \"%s\"", fileType.toString()));
    }
    return result;
  }

  @Override
  public List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> versionRange) {
    // Copying keeps the caller's sorted order. For example, a range v1, v2, v3 with known versions
    // v2, v3, v5 gives v2, v3.
    LinkedList<TMVersionNumber> result = new LinkedList<>(versionRange);
    Set<TMVersionNumber> knownVersions = getTransformVersions();
    for (Iterator<TMVersionNumber> iter = result.iterator(); iter.hasNext();) {
      TMVersionNumber version = iter.next();
      if (!knownVersions.contains(version)) {
        iter.remove();
      }
    }
    return result;
  }

  protected abstract Set<TMVersionNumber> getTransformVersions();

  @Override
  public String getName() {
    return configPath.getName();
  }
  /**
   * versions.txt is written with the platform charset (see ConfigArchiveBuilderZip), so it is read
   * with it too.
   */
  @Override
  public String getVersionsInfo() throws IOException {
    try (InputStream in = getVersionsInfoAsStream()) {
      return new String(in.readAllBytes());
    }
  }
}
