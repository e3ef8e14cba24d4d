/*
 * Bundles a spy group, one of its channel property sets and the configuration UI service, so they
 * can be passed around together. The three references are fixed at construction and only read
 * afterwards.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;

/**
 * A wrapper for storing Ethernet Spy channel information.
 */
public class EthernetSpyChannelContext {

    private final EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup;
    private final EthernetSpyChannelProperties spyChannel;
    private final ConfigurationUIService uiService;

    public EthernetSpyChannelContext(EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup,
            EthernetSpyChannelProperties spyChannel, ConfigurationUIService uiService) {
        this.spyGroup = spyGroup;
        this.spyChannel = spyChannel;
        this.uiService = uiService;
    }

    public EthernetSpyGroup<EthernetSpyChannelProperties> getSpyGroup() {
        return spyGroup;
    }

    public EthernetSpyChannelProperties getSpyChannel() {
        return spyChannel;
    }

    public ConfigurationUIService getUiService() {
        return uiService;
    }

    /**
     * Returns true only when the channel's package ID is -1. Any other value, including 0, gives
     * false.
     */
    public boolean isStandalone() {
        return spyChannel.getPackageId() == -1;
    }
}
