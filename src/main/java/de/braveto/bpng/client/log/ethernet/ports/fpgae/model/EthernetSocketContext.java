/*
 * Builds the context that FPGAEConfig reads while it is being unmarshalled for one Ethernet socket
 * config package. The constructor collects everything once: the first FPGA file's Ethernet socket
 * settings, the package id, the bus spec, and the Ethernet channels of the config file whose
 * package id matches the reading package. It then stores the variant and those channels on the
 * inherited context. MAC, IP, VLAN and max-length filter queries return fixed values instead of
 * the base class fields.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSocketFPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.EthernetConfigFile;

/**
 * Used context during unmarshalling. Provides all information which could not
 * be read directly from the config file.
 */
public final class EthernetSocketContext extends FPGAEContext {

    private final EthernetSocketFPGABusConfigInterface fpgaeConfigConstraings;
    private final int packageId;
    private final BusSpec busSpec;

    public EthernetSocketContext(ConfigPackage readingPackage, Config config) {
        super(config);
        // Holds null when no FPGA access config file has Ethernet socket settings; see
        // retrieveFPGAConfig.
        this.fpgaeConfigConstraings = retrieveFPGAConfig(config);
        this.packageId = readingPackage.getPackageId();
        // Looked up once here, so getBusSpec returns this snapshot instead of querying the lookup
        // on every call as the base class does.
        this.busSpec = config.getLookup().lookup(BusSpec.class);

        ConfigFileList<? extends EthernetConfigFile> configFileList = new ConfigFileList(config.getLookup().lookupAll(EthernetConfigFile.class));
        // Picks, among all Ethernet config files in the lookup, the one whose package id equals
        // the package being read.
        EthernetConfigFile cfg = configFileList.getConfigWithPackageId(readingPackage.getPackageId());

        // set the cfg on the context so that we can access them
        this.setConfigVariant(readingPackage);
        this.setEthernetChannelList(cfg.getEthernetChannels());
    }

    public EthernetSocketFPGABusConfigInterface getFpgaeConfigConstrains() {
        return fpgaeConfigConstraings;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * These four overrides ignore the base class setters and always report support; port filter
     * support is not overridden, so it still comes from the inherited field and is false unless
     * set.
     */
    @Override
    public boolean isMacFilterSupported() {
        return true;
    }

    @Override
    public boolean isIpFilterSupported() {
        return true;
    }

    @Override
    public boolean isVlanFilterSupported() {
        return true;
    }

    @Override
    public boolean isMaxPacketLengthSuported() {
        return true;
    }

    @Override
    public BusSpec getBusSpec() {
        return busSpec;
    }

    /**
     * Checks FPGA access config files in the order returned and yields the first non-null Ethernet
     * socket settings, or null if none has any.
     */
    private EthernetSocketFPGABusConfigInterface retrieveFPGAConfig(Config config) {
        for (FPGAAccessInterface fpga : config.getConfigFiles(FPGAAccessInterface.class)) {
            if (fpga.getEthernetSocket() != null) {
                return fpga.getEthernetSocket();
            }
        }

        return null;
    }
}
