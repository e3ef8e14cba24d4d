/*
 * Gives UI code access to Ethernet configuration across all packages through one ConfigLookup,
 * held for the object's lifetime. Each method queries the lookup again rather than caching, so
 * results follow the current configuration. Per-channel work goes through createChannelContext,
 * which wraps the same lookup in an EthernetUIChannelContext. getKeepAwakeForChannel resolves a
 * channel's package config to find its keep-awake entry.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.List;

/**
 * convenience class to get the most commonly used objects regarding ethernet. This is a good place
 * to put convenience methods to get properties.
 */
public class EthernetUIContext {

    private final ConfigLookup config;
    
    public EthernetUIContext(ConfigLookup config) {
        this.config = config;
    }
    
    /**
     * True once any EthernetChannel is present in any package.
     */
    public boolean hasEthernetConfig() {
        return !config.getChannels(EthernetChannel.class).isEmpty();
    }

    public ConfigurationUIService getUiService() {
        return config.lookup(ConfigurationUIService.class);
    }
    
    public boolean hasDltLicense() {
        // Returns true as soon as one reading package has the DLT license active; with no reading
        // packages the result is false.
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

    EthernetConfigFile getEthernetConfigWithPackageId(int packageId) {
        return getEthernetConfigs().getConfigWithPackageId(packageId);
    }

    ConfigFileList<? extends EthernetConfigFile> getEthernetConfigs() {
        return config.getConfigFiles(EthernetConfigFile.class);
    }

    /**
     * Counts as TSL when more than one reading package is loaded: two packages give true, one
     * gives false.
     */
    boolean isTSL() {
        return config.getReadingPackages().size() > 1;
    }
    
    /**
     * The channel context constructor throws if no Ethernet config exists for the channel's
     * package id.
     */
    EthernetUIChannelContext createChannelContext(EthernetProperties ethernetProperties) {
        return new EthernetUIChannelContext(ethernetProperties, config);
    }

    /**
     * Returns null when there is no ethernet config for the channel's package id or it has no
     * common properties.
     */
    KeepAwakeEntry getKeepAwakeForChannel(EthernetChannel channel) {
        EthernetConfigFile cfg = getEthernetConfigWithPackageId(channel.getPackageId());
        // A missing config and missing common properties are both reduced to a null
        // commonProperties, so a single check covers both cases.
        EthernetCommonInterface commonProperties = cfg == null ? null : cfg.getCommonProperties();
        if (commonProperties == null) {
            return null;
        }
        // The channel id is passed as its decimal string, so channel 3 is looked up as "3".
        return commonProperties.getKeepAwakeEntryContainsChannel(Integer.toString(channel.getChannelID()));
    }

    public ConfigLookup getConfig() {
        return config;
    }
    
}
