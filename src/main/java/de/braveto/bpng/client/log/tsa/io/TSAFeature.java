/*
 * Reads the TSA configuration from a config package as one feature of the config manager. isActive
 * turns the feature on only when the license, the firmware feature flag and a config version of at
 * least CLIENT_CONFIG_VERSION_8_11_0 all hold. readConfigFeatureFiles opens the TSA XML stream and
 * unmarshals it through JiBX, using the binding name from getBindingName. It then stamps the
 * package id and product onto the result and wraps it with this object as the binding mapper.
 */
package de.braveto.bpng.client.log.tsa.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class TSAFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

  @Override
  public boolean isActive(ConfigPackage readingPackage) {
    // The three checks are joined with &&, so the firmware and version checks run only if the
    // license check passes.
    return readingPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TSA)
        && readingPackage.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TSA)
        && readingPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_11_0);
  }

  @Override
  protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config,
      ConfigReaderInfo readerInfo) throws IOException {
    // try-with-resources closes the stream even when unmarshalling throws; the IOException still
    // reaches the caller.
    try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TSA)) {
      TSAConfiguration tsaConfig = createTSA(inStream, readingPackage.getConfigVersion());
      // Package id and target are set after unmarshalling, so they always come from the reading
      // package and replace any value read from the file.
      tsaConfig.setPackageId(readingPackage.getPackageId());
      tsaConfig.setTarget(readingPackage.getProduct());
      return ConfigFeatureFilesDefault.createForJiBX(tsaConfig, this);
    }
  }

  @Override
  public String getBindingName(TMVersionNumber targetVersion) {
    // Every target version gets the same binding name, so the version that createTSA passes has no
    // effect.
    return "binding";
  }

  @Override
  protected ConfigFileType getConfigFileType() {
    return ConfigFileType.CFT_TSA;
  }

  private TSAConfiguration createTSA(InputStream inStream, TMVersionNumber configVersion) throws IOException {
    return JiBXHelper.unmarshall(inStream, getBindingName(configVersion), TSAConfiguration.class);
  }

}
