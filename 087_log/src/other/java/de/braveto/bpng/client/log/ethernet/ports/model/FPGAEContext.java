/*
 * Carries device-level settings into FPGAEConfig, which reads the config variant and the IP, MAC,
 * VLAN and maximum packet length flags once in its constructor. The setters must therefore be
 * called before the FPGAEConfig is created, whether directly or through FPGAEConfig.create during
 * JiBX unmarshalling, where this object is the user context. Later changes here do not reach
 * configurations that were already built. Flags that were never set read as false, and the config
 * variant reads as null.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.util.List;

public class FPGAEContext {

    private ConfigVariantProvider configVariant;
    private List<EthernetChannel> ethernetChannelList;
    private boolean filterModeSupported;
    private boolean ipFilterSupported;
    private boolean macFilterSupported;
    private boolean maxPacketLengthSuported;
    private boolean vlanFilterSupported;

    public void setConfigVariant(ConfigVariantProvider configVariant) {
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

    public void setMacFilterSupported(boolean supportsMacFilter) {
        this.macFilterSupported = supportsMacFilter;
    }

    public void setMaxPacketLengthSupported(boolean supportsMaxPacketLength) {
        this.maxPacketLengthSuported = supportsMaxPacketLength;
    }

    public void setVlanFilterSupported(boolean supportsVlanFilter) {
        this.vlanFilterSupported = supportsVlanFilter;
    }

    public ConfigVariantProvider getConfigVariant() {
        return configVariant;
    }

    public boolean isIpFilterSupported() {
        return ipFilterSupported;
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
}
