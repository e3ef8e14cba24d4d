/*
 * Config feature for MOST150 files. readFeatureInternal unmarshals the input stream with JiBX into
 * a MOST150Configuration and tags it with the reading package's variant and id. It then wraps the
 * result as JiBX-backed feature files. The other overrides are hooks: adjustInternal links the
 * parsed file to the FPGA list, readAndSetDefaults fills in schema defaults through a
 * Most150ConfigDefaultsReader, and getConfigFileType names the file type.
 */
package de.braveto.bpng.client.log.fpga.most150.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration;

import java.io.IOException;
import java.io.InputStream;

public class Most150ConfigFeature extends AbstractFPGABusConfigFeature<MOST150Configuration>
{

  /**
   * The reader holds only static constants, so one instance can serve every read without carrying
   * data between them.
   */
  private final Most150ConfigDefaultsReader defaultsReader =
    new Most150ConfigDefaultsReader();

  /**
   * Returns the same binding name for every version; the version argument is not used.
   */
  public String getBindingName(TMVersionNumber version)
  {
    return "binding_01";
  }

  @Override
  protected ConfigFeatureFiles readFeatureInternal(InputStream inStream, ConfigPackage readingPackage,
      Config config, ConfigReaderInfo readerInfo) throws IOException
  {
    MOST150Configuration featureFile =
      createConfiguration(inStream, readingPackage.getConfigVersion());
    // Both values come from the package rather than from the XML, so they are set after
    // unmarshalling.
    featureFile.setConfigVariant(readingPackage);
    featureFile.setPackageId(readingPackage.getPackageId());

    return ConfigFeatureFilesDefault.createForJiBX(featureFile, this);
  }

  @Override
  protected void adjustInternal(ConfigFileList<? extends FPGA> fpgas,
    MOST150Configuration featureFile)
  {
    featureFile.setFPGAConfiguration(fpgas);
  }

  @Override
  protected ConfigFileType getConfigFileType()
  {
    return ConfigFileType.CFT_MOST150;
  }

  @Override
  protected MOST150Configuration createConfiguration(InputStream data, TMVersionNumber version)
    throws IOException
  {
    // The binding is chosen through getBindingName from the given version, and the result is cast
    // to the configuration type this feature handles.
    return (MOST150Configuration) JiBXHelper.unmarshall(data, getBindingName(version),
        MOST150Configuration.class);
  }

  @Override
  protected void readAndSetDefaults(SchemaFile schema,
    MOST150Configuration featureFile)
  {
    // Replaces the file's defaults with the values read from the schema, each falling back to the
    // built-in value when the schema gives none.
    featureFile.setDefaults(this.defaultsReader.readDefaults(schema));
  }
}
