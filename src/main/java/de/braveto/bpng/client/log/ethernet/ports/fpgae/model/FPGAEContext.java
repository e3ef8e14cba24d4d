/*
 * Carries what FPGAEConfig needs during unmarshalling but cannot read from the file: the config
 * variant, the Ethernet channel list and five filter capability flags. Each is set through a
 * setter and read back later. FPGAEConfig.create takes this object from the JiBX user context and
 * copies the variant and flags in its constructor, so they must be set before unmarshalling
 * starts. Flags default to false, and the variant and channel list to null, until set.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

public class FPGAEContext {

    /**
     * Kept only so the bus spec can be looked up on demand.
     */
    private final Config config;
    private ConfigVariant configVariant;
    private List<EthernetChannel> ethernetChannelList;
    private boolean ipFilterSupported;
    private boolean portFilterSupported;
    private boolean macFilterSupported;
    private boolean maxPacketLengthSuported;
    private boolean vlanFilterSupported;

    public FPGAEContext(Config config) {
        this.config = config;
    }

    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    public List<EthernetChannel> getEthernetChannelList() {
        return ethernetChannelList;
    }

    public void setEthernetChannelList(List<EthernetChannel> ethernetChannelList) {
        this.ethernetChannelList = ethernetChannelList;
    }

    public void setIpFilterSupported(boolean supportsIpFilter) {
        this.ipFilterSupported = supportsIpFilter;
    }

    public void setPortFilterSupported(boolean supportsPortFilter) {
        this.portFilterSupported = supportsPortFilter;
    }

    public void setMacFilterSupported(boolean supportsMacFilter) {
        this.macFilterSupported = supportsMacFilter;
    }

    public void setMaxPacketLengthSupported(boolean supportsMaxPacketLength) {
        this.maxPacketLengthSuported = supportsMaxPacketLength;
    }

    public void setVlanFilterSupported(boolean supportsVlanFilter) {
        this.vlanFilterSupported = supportsVlanFilter;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public boolean isIpFilterSupported() {
        return ipFilterSupported;
    }

    public boolean isPortFilterSupported() {
        return portFilterSupported;
    }

    public boolean isMacFilterSupported() {
        return macFilterSupported;
    }

    public boolean isMaxPacketLengthSuported() {
        return maxPacketLengthSuported;
    }

    public boolean isVlanFilterSupported() {
        return vlanFilterSupported;
    }

    public BusSpec getBusSpec() {
        // Queried on every call, so it reflects the lookup's current content;
        // EthernetSocketContext overrides it with a value captured once.
        return config.getLookup().lookup(BusSpec.class);
    }
}
