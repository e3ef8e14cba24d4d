/*
 * Reads the database config file of one package and publishes it to the configuration. The feature
 * is active only when the firmware feature for this file type is active. Reading first collects
 * that package's CAN, LIN, FlexRay and Ethernet spy channels, each sorted by channel ID. It hands
 * them to a new DBConfigFile, then initializes and SAX-parses that file. Finally it attaches the
 * BusSpec from the config lookup and returns the file wrapped as the feature's files.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Reads the CAN database list config file and provides the contents to the lookup.
 */
public class DBCANConfigFeature extends AbstractConfigFeature {

    private static final Logger LOG = Logger.getLogger(DBCANConfigFeature.class.getName());

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isFirmwareFeatureActive(ConfigFileType.CFT_DBC_CONFIG);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {

        List<CANChannel> canChannels = getCanChannels(config, readingPackage.getPackageId());
        List<LINChannel> linChannels = getLinChannels(config, readingPackage.getPackageId());
        List<FlexRayChannel> flexRayChannels = getFlexRayChannels(config, readingPackage.getPackageId());
        List<EthernetSpyChannel> ethernetSpyChannels = getEthernetSpyChannels(config, readingPackage.getPackageId());
        DBConfigFile configFile = new DBConfigFile(canChannels, linChannels, flexRayChannels, ethernetSpyChannels, readingPackage);

        // An IOException from initialization or parsing is not rethrown. A localized message
        // naming the package goes to readerInfo, the exception is logged at INFO, and the file
        // object is still returned with whatever it holds.
        try {
            configFile.initReading(readingPackage, readerInfo);
            ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        } catch (IOException ex) {
            readerInfo.add(NbBundle.getMessage(DBCANConfigFeature.class, "DBCANConfigFeature.errorOnParsing", readingPackage.getDisplayName()));
            LOG.log(Level.INFO, "Reading database config file failed", ex);
        }

        // Set BusSpec
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));

        // The BusSpec is set whether or not parsing succeeded.
        return new ConfigFeatureFilesDefault(configFile);
    }

    /**
     * The lookup is restricted to the given package id. Sorting is ascending by channel ID only,
     * without the TSL offset used by the folder panel. Collections.sort is stable, so equal IDs
     * keep provider order.
     */
    private List<CANChannel> getCanChannels(ConfigLookup config, int packageId) {
        Collection<? extends CANChannelProvider> canProviders = config.lookupAll(CANChannelProvider.class, packageId);
        List<CANChannel> canChannels = new ArrayList<CANChannel>();
        for (CANChannelProvider canChannelProvider : canProviders) {
            canChannels.addAll(canChannelProvider.getCANChannels());
        }
        Collections.sort(canChannels, new Comparator<CANChannel>() {
            @Override
            public int compare(CANChannel t, CANChannel t1) {
                // Compares boxed IDs instead of subtracting them, so large or negative IDs cannot
                // overflow the result.
                return Integer.valueOf(t.getChannelID()).compareTo(t1.getChannelID());
            }
        });
        return canChannels;
    }

    /**
     * Same collection and ID sort as for CAN, applied to the package's LIN channels.
     */
    private List<LINChannel> getLinChannels(ConfigLookup config, int packageId) {
        Collection<? extends LINChannelProvider> linProviders = config.lookupAll(LINChannelProvider.class, packageId);
        List<LINChannel> linChannels = new ArrayList<LINChannel>();
        for (LINChannelProvider linChannelProvider : linProviders) {
            linChannels.addAll(linChannelProvider.getLINChannels());
        }
        Collections.sort(linChannels, new Comparator<LINChannel>() {
            @Override
            public int compare(LINChannel t, LINChannel t1) {
                return Integer.valueOf(t.getChannelID()).compareTo(t1.getChannelID());
            }
        });
        return linChannels;
    }

    /**
     * Same collection and ID sort as for CAN, applied to the package's FlexRay channels.
     */
    private List<FlexRayChannel> getFlexRayChannels(ConfigLookup config, int packageId) {
        Collection<? extends FlexRayChannelProvider> flexRayProviders = config.lookupAll(FlexRayChannelProvider.class, packageId);
        List<FlexRayChannel> flexRayChannels = new ArrayList<FlexRayChannel>();
        for (FlexRayChannelProvider flexRayChannelProvider : flexRayProviders) {
            flexRayChannels.addAll(flexRayChannelProvider.getFlexRayChannels());
        }
        Collections.sort(flexRayChannels, new Comparator<FlexRayChannel>() {
            @Override
            public int compare(FlexRayChannel t, FlexRayChannel t1) {
                return Integer.valueOf(t.getChannelID()).compareTo(t1.getChannelID());
            }
        });
        return flexRayChannels;
    }

    /**
     * Same collection and ID sort as for CAN, applied to the package's Ethernet spy channels.
     */
    private List<EthernetSpyChannel> getEthernetSpyChannels(ConfigLookup config, int packageId) {
        Collection<? extends EthernetSpyChannelProvider> ethernetSpyChannelProviders = config.lookupAll(EthernetSpyChannelProvider.class, packageId);
        List<EthernetSpyChannel> ethernetSpyChannels = new ArrayList<EthernetSpyChannel>();
        for (EthernetSpyChannelProvider ethernetSpyChannelProvider : ethernetSpyChannelProviders) {
            ethernetSpyChannels.addAll(ethernetSpyChannelProvider.getEthernetSpyChannels());
        }
        Collections.sort(ethernetSpyChannels, new Comparator<EthernetSpyChannel>() {
            @Override
            public int compare(EthernetSpyChannel t, EthernetSpyChannel t1) {
                return Integer.valueOf(t.getChannelID()).compareTo(t1.getChannelID());
            }
        });
        return ethernetSpyChannels;
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_DBC_CONFIG;
    }
}
