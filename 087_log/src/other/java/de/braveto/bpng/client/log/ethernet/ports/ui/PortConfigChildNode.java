/*
 * Builds the tree node for one Ethernet socket. Its editor panel is wired through a chain:
 * bindings, then panel builder, then presenter factory, then panel provider, all sharing the
 * socket and its FPGAE configuration. The node also refreshes its display name whenever the
 * socket's port label changes.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.HelpCtx;

class PortConfigChildNode extends ActivatableItemNode<EthSocketConfig> {

    public PortConfigChildNode(EthSocketConfig socketConfig, FPGAEConfig fpgaeConfig, ConfigurationUIService uiService) {
        // Each node gets its own bindings object, so widget bindings are never shared between
        // sockets.
        super(socketConfig,
                new ConfigPanelProviderDefault(
                        new PortConfigChildPresenterFactory(
                                new PortConfigChildPanelBuilder(socketConfig, fpgaeConfig,
                                        new PortConfigChildBindings(socketConfig, fpgaeConfig)))),
                uiService);
        socketConfig.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only portLabel changes affect the display name; all other property events are
                // ignored.
                if ("portLabel".equals(pce.getPropertyName())) {
                    setNodeDisplayName();
                }
            }
        });
    }

    @Override
    public HelpCtx getHelpCtx() {
        // Each port node uses this same fixed help ID.
        return new HelpCtx("config.ethernet.ports");
    }

}
