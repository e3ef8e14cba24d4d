/*
 * Immutable bundle of a port group, one of its channels, the configuration UI service and the
 * config lookup. Node and property code receives this bundle so they all share the same
 * references. The type parameters tie the channel type T to the channel type the group holds.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

public class PortChannelContext<T extends PortChannel, S extends EthernetPortSettingGroup<T>> {

    private final S group;

    private final T channel;

    private final ConfigurationUIService uiService;

    private final ConfigLookup configLookup;

    public PortChannelContext(final S group,
            final T channel,
            final ConfigurationUIService uiService,
            final ConfigLookup configLookup) {
        this.group = group;
        this.channel = channel;
        this.uiService = uiService;
        this.configLookup = configLookup;
    }

    public S getGroup() {
        return group;
    }

    public T getChannel() {
        return channel;
    }

    public ConfigurationUIService getUiService() {
        return uiService;
    }

    public ConfigLookup getConfigLookup() {
        return configLookup;
    }

    /**
     * A channel package id of -1 marks the channel as standalone; PortConfigChildNode then leaves
     * out the device name property.
     */
    public boolean isStandalone() {
        return channel.getPackageId() == -1;
    }

    public BusSpec getBusSpec() {
        return channel.getBusSpec();
    }

}
