/*
 * Plugs the CCP/XCP files into the config manager. isActive turns the feature on only for a new
 * enough config version, all three CCP/XCP firmware features and a CCP or XCP license. readFeature
 * pulls the package's CAN channels, trigger container and logger connection from the config lookup
 * into a CcpXcpContextInfo. It then hands reading to CcpXcpFilesReader.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * {@link ConfigFeature} for CCP/XCP feature.
 *
 */
public class CCPXCPConfigFeature implements ConfigFeature {

    /**
     * {@inheritDoc} The feature is active if firmware and license checks are ok.
     *
     * @param config
     * @return
     */
    @Override
    public boolean isActive(final ConfigPackage config) {
        // All four parts must hold, but either license is enough: a package at version 4.4.0 or
        // higher, with all three firmware features and only an XCP license, is active.
        return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)
                && config.isFirmwareFeatureActive(ConfigFileType.CFT_CCPXCP)
                && config.isFirmwareFeatureActive(ConfigFileType.CFT_CCPXCP_MEASUREMENT)
                && config.isFirmwareFeatureActive(ConfigFileType.CFT_CCPXCP_SEQUENCE)
                && (config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP)
                || config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP));
    }

    /**
     * {@inheritDoc} Gets all needed parts from the lookup and fires the {@link CCPXCPModel}
     * reading process.
     *
     * @param configPackage
     * @param config
     * @param readerInfo
     * @return
     * @throws IOException
     */
    @Override
    public ConfigFeatureFiles readFeature(final ConfigPackage configPackage, final Config config, final ConfigReaderInfo readerInfo) throws IOException {
        final CcpXcpFilesReader fileReader = new CcpXcpFilesReader();
        // These lookups return entries for every package, so the loops below filter them by
        // package id. The connection lookup takes a single instance and is not filtered.
        final Collection<? extends CANChannelProvider> canChannelProviders = config.getLookup().lookupAll(CANChannelProvider.class);
        final ConfigFileList<TriggerConfig> triggerConfigs = new ConfigFileList<>(config.getLookup().lookupAll(TriggerConfig.class));
        final LoggerConnectionCCPXCP connection = config.getLookup().lookup(LoggerConnectionCCPXCP.class);

        final CcpXcpContextInfo context = new CcpXcpContextInfo();

        // Channels from every provider with a matching package id are merged into the context, so
        // two matching providers both contribute.
        for (final CANChannelProvider provider : canChannelProviders) {
            if (provider.getPackageId() == configPackage.getPackageId()) {
                context.addCanChannels(provider.getCANChannels());
            }
        }

        // Only the first trigger config whose package id matches is used. If none matches, the
        // context gets null.
        ComplexTriggerContainer triggerContainer = null;
        if (!triggerConfigs.isEmpty()) {
            for (final TriggerConfig tConfig : triggerConfigs) {
                if (tConfig.getPackageId() == configPackage.getPackageId()) {
                    triggerContainer = tConfig.getTriggerContainer();
                    break;
                }
            }
        }
        context.setTriggerContainer(triggerContainer);
        context.setConnection(connection);
        return fileReader.readCcpXcpFiles(configPackage, context, readerInfo, config);
    }

    @Override
    public String getDisplayName() {
        return "CCP/XCP";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public List getFileTypes() {
        // These are the same three file types whose firmware features isActive requires.
        return Arrays.asList(ConfigFileType.CFT_CCPXCP, ConfigFileType.CFT_CCPXCP_MEASUREMENT, ConfigFileType.CFT_CCPXCP_SEQUENCE);
    }
}
