package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortChannelContext;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;

/**
 * Context for Ethernet Spy port channel config elements, mainly contains equivalent specific configuration elements.
 *
 * @see PortChannelContext
 */
public class EthernetSpyChannelContext
        extends PortChannelContext<EthernetSpyChannelProperties, EthernetPortSettingGroup<EthernetSpyChannelProperties>> {

    /**
     * Default constructor
     *
     * @param spyGroup     Config element for spy port group (contains spy port channel)
     * @param spyChannel   Config element for spy port channel
     * @param uiService    UI Service
     * @param configLookup Config Lookup
     */
    public EthernetSpyChannelContext(EthernetPortSettingGroup<EthernetSpyChannelProperties> spyGroup, EthernetSpyChannelProperties spyChannel, ConfigurationUIService uiService, ConfigLookup configLookup) {
        // All state is held by PortChannelContext; the group has to be the one that holds the
        // channel.
        super(spyGroup, spyChannel, uiService, configLookup);
    }
}
