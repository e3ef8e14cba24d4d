/*
 * Bundles the configuration objects that share one Ethernet channel's package id: the Ethernet
 * config file, the TSL device type property, the port channels and the UI service. The constructor
 * resolves all of them once through a ConfigLookup. After that, the getters return these cached
 * objects or delegate to the Ethernet config file. Instances are built by
 * EthernetUIContext.createChannelContext, which passes in its own lookup.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.schema.EthernetSchemaFile;

import java.util.List;
import java.util.Objects;

/**
 * Convenience class to get the most commonly used objects regarding on ethernet channel. This is a good
 * place to put convenience methods to get properties.
 */
public class EthernetUIChannelContext {

    private final EthernetProperties ethernetChannel;
    private final EthernetConfigFile ethernetConfig;
    private final List<? extends PortChannel> portChannels;
    private final TSLDeviceTypeProperty tslConfig;
    private final ConfigurationUIService uiService;

    /**
     * Only the Ethernet config is required: the constructor throws NullPointerException if the
     * lookup finds none for the package id, while tslConfig and uiService are stored as returned,
     * even if null.
     */
    EthernetUIChannelContext(EthernetProperties ethernetProperties, ConfigLookup configLookup) {
        int packageId = ethernetProperties.getPackageId();

        ethernetChannel = ethernetProperties;
        ethernetConfig = configLookup.lookup(EthernetConfigFile.class, packageId);
        tslConfig = configLookup.lookup(TSLDeviceTypeProperty.class, packageId);
        // The port channels are gathered once here, and both hasEthernetSpyChannels and
        // getPortChannels read this stored list.
        portChannels = configLookup.getChannels(PortChannel.class, packageId).toList();
        uiService = configLookup.lookup(ConfigurationUIService.class);

        // The check runs after all lookups, so the exception message carries the package id that
        // failed.
        Objects.requireNonNull(ethernetConfig, "Did not find ethernet config with package id " + packageId);
    }

    public EthernetProperties getEthernetChannel() {
        return ethernetChannel;
    }

    public EthernetCommonInterface getEthernetCommonProperties() {
        return ethernetConfig.getCommonProperties();
    }

    public TSLDeviceTypeProperty getTslConfig() {
        return tslConfig;
    }

    public ConfigurationUIService getUiService() {
        return uiService;
    }
    
    /**
     * True when at least one port channel exists for this package; a null list counts as none.
     */
    boolean hasEthernetSpyChannels() {
        return this.portChannels != null && !this.portChannels.isEmpty();
    }

    List<? extends PortChannel> getPortChannels() {
        return portChannels;
    }
    
    /**
     * Checks the DLT license on this package's config variant only, unlike
     * EthernetUIContext.hasDltLicense, which checks every reading package.
     */
    boolean hasDltLicense() {
        return ethernetConfig.getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG);
    }
    
    public ConfigVariant getConfigVariant() {
        return ethernetConfig.getConfigVariant();
    }

    public EthernetSchemaFile getEthernetSchemaFile() {
        return ethernetConfig.getSchemaFile();
    }

    public BusSpec getBusSpec() {
        return ethernetConfig.getBusSpec();
    }
}
