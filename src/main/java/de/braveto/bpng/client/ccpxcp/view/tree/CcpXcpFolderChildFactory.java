/*
 * Supplies the children of one CCP/XCP folder from Integer keys: a fixed add-ECU key first, one
 * key per configured device ID, then a general-settings key. Each key is turned into an
 * AddEcuNode, a CcpXcpEcuNode with its device panel provider, or a GeneralNode with the general
 * panel provider. Device add and remove events on the model schedule a refresh on the Swing event
 * thread, which rebuilds the keys and thus the child list.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.view.panels.ConfigPanelCcpXcpDeviceProvider;
import de.braveto.bpng.client.ccpxcp.view.panels.ConfigPanelCcpXcpGeneralProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

import java.awt.EventQueue;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class CcpXcpFolderChildFactory extends ChildFactory<Integer> {

    private static final Logger LOG = Logger.getLogger(CcpXcpFolderChildFactory.class.getName());

    /**
     * Sentinel keys; createNodeForKey tests them before any device lookup, so a device whose ID is
     * -1 or -2 would be shown as one of these nodes.
     */
    private static final Integer KEY_ADD_ECU = -1;

    private static final Integer KEY_GENERAL = -2;

    private final CCPXCPModel model;

    private final ConfigurationUIService uiService;

    public CcpXcpFolderChildFactory(CCPXCPModel model, ConfigurationUIService uiService) {
        this.model = model;
        // Separate listener instances for additions and removals; both trigger the same refresh.
        this.model.addDeviceAddedListener(new EcuCountChanged());
        this.model.addDeviceRemovedListener(new EcuCountChanged());
        this.model.getFeatureDisplayName();
        this.uiService = uiService;
    }

    @Override
    protected boolean createKeys(List<Integer> list) {
        // Key order fixes the tree order; example: devices with IDs 5 and 7 give the keys [-1, 5,
        // 7, -2].
        list.add(KEY_ADD_ECU);
        for (DeviceConfig device : model.getConfiguration().getDevice()) {
            list.add(device.getDeviceID());
        }
        list.add(KEY_GENERAL);
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(final Integer key) {
        if (KEY_GENERAL.equals(key)) {
            // A new panel provider is created each time the node is built; the general node's
            // lookup holds the model and this provider.
            final ConfigPanelProviderBase cpp = new ConfigPanelCcpXcpGeneralProvider(model, uiService);
            return new GeneralNode(Children.LEAF, Lookups.fixed(model, cpp), cpp, uiService);
        } else if (KEY_ADD_ECU.equals(key)) {
            return new AddEcuNode(Children.LEAF, model, uiService);
        } else {
            // Device and transport are found by the same ID; only if both exist is an ECU node
            // built, otherwise control falls through to the log below.
            final DeviceConfig device = model.getConfiguration().findDeviceConfig(key);
            final Transport transport = model.getConfiguration().findTransport(key);
            if ((device != null) && (transport != null)) {
                final ConfigPanelProviderBase cpp = new ConfigPanelCcpXcpDeviceProvider(model,
                        device, uiService);
                return new CcpXcpEcuNode(Children.LEAF, model, device, transport, cpp, uiService);
            }
        }
        // Reached only for device keys lacking a matching device or transport; returns Node.EMPTY
        // instead of null.
        LOG.severe(String.format("Do not know how to create a node for \"%s\"", key.toString()));
        return Node.EMPTY;
    }

    private class EcuCountChanged implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            // run in EDT
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    refresh(true);
                }
            });
        }
    }

}
