/*
 * Cross-checks the general config files of several packages and aligns them with the one of lowest
 * package id, which acts as master. The master's and every file's seven property objects go into
 * hash sets, so a file whose property differs by equals/hashCode makes a set grow past one
 * element. Each grown set, or pair of sets, adds a message to the reader info naming the master
 * device. While the files are collected, each one also has the master's values copied into it. The
 * lookup is kept in a field that validate sets before getGeneralConfigFiles reads it.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

import java.util.HashSet;
import java.util.Set;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConfigValidatorTSLGeneral implements ConfigValidatorTSL {

    private Lookup confManagrLookup;

    private ConfigFileList<GeneralConfig> getGeneralConfigFiles() {
        // The raw ConfigFileList constructor wraps every GeneralConfig in the stored lookup. It
        // needs confManagrLookup to be set first.
        return new ConfigFileList( confManagrLookup.lookupAll( GeneralConfig.class ) );
    }

    /**
     * Must assign the field before any file list is built, because getGeneralConfigFiles reads it.
     */
    public ConfigValidatorTSL.TSL_VALIDATION_STATUS validate( Lookup confManagrLookup, ConfigReaderInfo readerInfo ) {
        this.confManagrLookup = confManagrLookup;
        ConfigFileList<GeneralConfig> generalConfigFiles = getGeneralConfigFiles();

        // Create containers for comparison
        Set<DataCompressionProperties> dataCompressionProperties = new HashSet<DataCompressionProperties>();
        Set<DataStorageProperties> dataStorageProperties = new HashSet<DataStorageProperties>();
        Set<ProtectedStartupDataProperties> protectedStartupDataProperties = new HashSet<ProtectedStartupDataProperties>();
        Set<TimeSpansProperties> timeSpanProperties = new HashSet<TimeSpansProperties>();
        Set<PowerManagementProperties> powerManagementProperties = new HashSet<PowerManagementProperties>();
        Set<TimeZoneProperties> timeZoneProperties = new HashSet<TimeZoneProperties>();
        Set<PingToClientProperties> pingToClientProperties = new HashSet<PingToClientProperties>();

        // The config with the lowest package id is the master config
        GeneralConfig firstConfig = generalConfigFiles.getConfigWithLowestPackageId();
        // With no general config at all, validation ends here and no file is updated.
        if ( firstConfig != null ) {
            // Add the Properties instance of the first config file
            dataCompressionProperties.add( firstConfig.getDataCompressionProperties() );
            dataStorageProperties.add( firstConfig.getDataStorageProperties() );
            protectedStartupDataProperties.add( firstConfig.getProtectedStartupDataProperties() );
            timeSpanProperties.add( firstConfig.getTimeSpansProperties() );
            powerManagementProperties.add( firstConfig.getPowerManagementProperties() );
            timeZoneProperties.add( firstConfig.getTimeZoneProperties() );
            pingToClientProperties.add( firstConfig.getNetworkProperties().getPingToClientProperties() );
        } else {
            // Report an error and return directly, no further validation
            return ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_ERROR_NO_TSL_CONFIGURATION_FOUND;
        }

        // Add the Properties instance for all files
        for ( GeneralConfig generalConfig : generalConfigFiles ) {
            // Each property is added before updateFrom runs. Added later, the master's values
            // would already have overwritten any difference. The master itself is added a second
            // time here, which the set absorbs.
            dataCompressionProperties.add( generalConfig.getDataCompressionProperties() );
            dataStorageProperties.add( generalConfig.getDataStorageProperties() );
            protectedStartupDataProperties.add( generalConfig.getProtectedStartupDataProperties() );
            timeSpanProperties.add( generalConfig.getTimeSpansProperties() );
            powerManagementProperties.add( generalConfig.getPowerManagementProperties() );
            timeZoneProperties.add( generalConfig.getTimeZoneProperties() );
            pingToClientProperties.add( generalConfig.getNetworkProperties().getPingToClientProperties() );

            // copy the master config's values over to this config file
            generalConfig.updateFrom( firstConfig );
        }
        
        // Obtain master config's device display name
        final String masterConfigDeviceName = 
                ( (CurrentTslLoggerListInterface) Lookup.getDefault().lookup( CurrentTslLoggerListInterface.class ) ).
                getDisplayNameForMbnr( firstConfig.getPackageId() );

        // Now we've obtained all Properties objects from all general files. Compare them
        if ( dataCompressionProperties.size() > 1 ) {
            // Example: three files where only one has different compression settings give a set of
            // size 2, so exactly one message is added. The message is built from the group's
            // display name and the master device name.
            readerInfo.add( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfigString", NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "DataCompressionProperties.name" ),
                                                 masterConfigDeviceName ) );
        }
        // Data storage and protected startup data differences share one message under the data
        // storage name.
        if ( ( dataStorageProperties.size() > 1 ) || ( protectedStartupDataProperties.size() > 1 ) ) {
            readerInfo.add( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfigString", NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "DataStorageProperties.name" ),
                                                 masterConfigDeviceName ) );
        }
        // Time span and power management differences share one message under the power management
        // name.
        if ( ( timeSpanProperties.size() > 1 ) || ( powerManagementProperties.size() > 1 ) ) {
            readerInfo.add( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfigString", NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "PowerManagementProperties.name" ),
                                                 masterConfigDeviceName ) );
        }
        if ( timeZoneProperties.size() > 1 ) {
            readerInfo.add( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfigString", NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "TimeZoneProperties.name" ),
                                                 masterConfigDeviceName ) );
        }
        // Ping-to-client differences are reported under the bundle name of PingToClientChildNode.
        if ( pingToClientProperties.size() > 1 ) {
            readerInfo.add( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfigString", NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "PingToClientChildNode.name" ),
                                                 masterConfigDeviceName ) );
        }

        // Set the header of the Config Reader Info about unequal config files
        readerInfo.setHeader( NbBundle.getMessage( ConfigValidatorTSLGeneral.class, "ConfigValidatorTSLGeneral.unequalConfig.hint" ) );

        // TSL_OK is returned even when differences were reported. Mismatches show up only as
        // entries in readerInfo, and the files have already been set to the master's values.
        return ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_OK;
    }

}
