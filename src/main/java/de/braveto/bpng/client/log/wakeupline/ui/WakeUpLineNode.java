/*
 * Represents one WakeUpLine channel as an activatable item in the configuration tree. Its detail
 * panel comes from a WakeUpLinePanelBuilder that combines the channel with WakeUpLinePanelBindings
 * for the UI service.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;

import javax.swing.Action;

/**
 * Representation of a single WakeUpLine channel described by an {@link WakeUpLineChannel} in the
 * configuration view tree.
 *
 */
public class WakeUpLineNode extends ActivatableItemNode<WakeUpLineChannel> {

    public WakeUpLineNode(final WakeUpLineChannel channel, final ConfigurationUIService uIService) {
        super(channel, createWakeUpLinePanelProvider(channel, uIService), uIService);
    }

    /**
     * Static because it runs inside the super call, before the node exists; it puts the bindings
     * and the channel into a builder, which the default panel provider wraps.
     */
    private static ConfigPanelProviderDefault createWakeUpLinePanelProvider(WakeUpLineChannel channel, final ConfigurationUIService uIService) {
        return new ConfigPanelProviderDefault(new WakeUpLinePanelBuilder(new WakeUpLinePanelBindings(uIService), channel));
    }

    @Override
    public Action[] getActions(boolean popup) {
        Action[] actions = super.getActions(popup);
        return actions;
    }

}
