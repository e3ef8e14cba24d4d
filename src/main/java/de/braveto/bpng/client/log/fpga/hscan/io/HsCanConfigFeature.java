/*
 * Plugs the high speed CAN configuration file type into the FPGA bus configuration framework.
 * Reading a feature unmarshals the stream through a JiBX binding chosen by config version, then
 * attaches the package id, the BusSpec from the parent config's lookup and the config variant. The
 * base class hooks link the configuration to the FPGA file list and to the defaults read from the
 * schema, the latter through one shared HsCanConfigDefaultsReader.
 */
package de.braveto.bpng.client.log.fpga.hscan.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public class HsCanConfigFeature extends AbstractFPGABusConfigFeature<HsCanConfiguration> {

	private final HsCanConfigDefaultsReader defaultsReader = new HsCanConfigDefaultsReader();

	/**
	 * Versions below 9.2.0 use binding_01, versions from 9.2.0 up to but excluding 9.2.4 use
	 * binding_02, and 9.2.4 or higher uses binding_03; for example 9.2.2 is not less than 9.2.0
	 * but is less than 9.2.4, so binding_02 is chosen.
	 */
	public String getBindingName(TMVersionNumber configVersion) {
        if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            return "binding_01";
        } else {
            if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
                return "binding_02";
            } else {
                return "binding_03";
            }
        }	    
	}
    
    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_HS_CAN;
    }	

	@Override
    protected ConfigFeatureFiles readFeatureInternal(
	        InputStream inStream, 
	        ConfigPackage parentPackage, 
	        Config parentConfig, 
	        ConfigReaderInfo readerInfo) throws IOException {
	    
        // The version comes from the parent package, so the binding matches the package being read
        // rather than the running client.
        HsCanConfiguration conf = this.createConfiguration(inStream, parentPackage.getConfigVersion());
        conf.setPackageId(parentPackage.getPackageId());
        // The lookup result is cast to BusSpec; a null lookup result passes through the cast as
        // null.
        conf.setBusSpec((BusSpec) parentConfig.getLookup().lookup(BusSpec.class));
        conf.setConfigVariant(parentPackage);
	    return ConfigFeatureFilesDefault.createForJiBX(conf, this);
	}
	
   @Override
   protected void adjustInternal(ConfigFileList<? extends FPGA> fpgaFileList, HsCanConfiguration hsCanConfig) {
	   // Hands the whole FPGA file list to the configuration, which uses it for FPGA-specific
	   // channel settings.
	   hsCanConfig.setFPGAConfiguration(fpgaFileList);
	}
	
	@Override
	protected HsCanConfiguration createConfiguration(InputStream inStream, TMVersionNumber configVersion) throws IOException {
		String bindingName = this.getBindingName(configVersion);
		// The binding name selects which generated JiBX binding maps the XML onto
		// HsCanConfiguration.
		return (HsCanConfiguration)JiBXHelper.unmarshall(inStream, bindingName, HsCanConfiguration.class);
	}
	
	@Override
	protected void readAndSetDefaults(SchemaFile schemaFile, HsCanConfiguration hsCanConfig) {
		// Defaults are re-read from the schema on every call and replace any defaults the
		// configuration held before.
		hsCanConfig.setDefaults(this.defaultsReader.readDefaults(schemaFile));
	}

}
