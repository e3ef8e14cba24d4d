/*
 * Answers ethernet UI questions from one ConfigLookup held for the object's whole life: whether
 * ethernet channels exist, which licenses and packages are loaded, and which config files apply.
 * Keep-awake lookup chains three steps: the channel's package id selects its ethernet config file,
 * that file gives its common properties, and those give the entry naming the channel. Channel
 * contexts are built on the same lookup, so they see the same configuration.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.util.List;

public class EthernetUIContext {
    private final ConfigLookup config;

    public EthernetUIContext(final ConfigLookup config) {
        this.config = config;
    }

    /**
     * True as soon as the lookup reports at least one EthernetChannel.
     */
    public boolean hasEthernetConfig() {
        return !config.getChannels(EthernetChannel.class).isEmpty();
    }


    public ConfigurationUIService getUiService() {
        return config.lookup(ConfigurationUIService.class);
    }

    public boolean hasDltLicense() {
        // Stops at the first reading package with this license active; with no reading packages
        // the result is false.
        for (ConfigPackage configPackage : config.getReadingPackages()) {
            if (configPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)) {
                return true;
            }
        }
        return false;
    }


    List<EthernetProperties> getEthernetChannels() {
        return config.getChannels(EthernetProperties.class).toList();
    }

    EthernetConfigFile getEthernetConfigWithPackageId(final int packageId) {
        return getEthernetConfigs().getConfigWithPackageId(packageId);
    }

    ConfigFileList<? extends EthernetConfigFile> getEthernetConfigs() {
        return config.getConfigFiles(EthernetConfigFile.class);
    }

    ConfigFileList<? extends FPGAEConfig> getFpgaeConfigs() {
        return config.getConfigFiles(FPGAEConfig.class);
    }

    /**
     * Treated as TSL whenever more than one reading package is loaded, so one package gives false
     * and two give true.
     */
    boolean isTSL() {
        return config.getReadingPackages().size() > 1;
    }


    EthernetUIChannelContext createChannelContext(EthernetProperties ethernetProperties) {
        return new EthernetUIChannelContext(ethernetProperties, config);
    }

    /**
     * Returns null if the channel's package has no ethernet config file or that file has no common
     * properties; otherwise the channel is matched by its ID written as a decimal string, so
     * channel ID 7 is searched as "7".
     */
    KeepAwakeEntry getKeepAwakeForChannel(final EthernetChannel channel) {
        final EthernetConfigFile cfg = getEthernetConfigWithPackageId(channel.getPackageId());
        if (cfg == null) {
            return null;
        }
        final EthernetCommonInterface commonProperties = cfg.getCommonProperties();
        if (commonProperties == null) {
            return null;
        }
        return commonProperties.getKeepAwakeEntryContainsChannel(Integer.toString(channel.getChannelID()));
    }

    public ConfigLookup getConfig() {
        return config;
    }
}
