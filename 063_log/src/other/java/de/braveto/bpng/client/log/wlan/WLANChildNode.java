/*
 * Builds a leaf tree node for a WLAN configuration, named from the setup's display name and the
 * package id. The public constructor creates a panel provider from the config file, and passes it
 * with the WLANSetup to the private constructor. That constructor places both objects in the
 * node's lookup and registers the base class's change listener.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.general.CountryProperties;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class WLANChildNode extends ValidatingNode {

    private final int packageId;
    private final String fullDisplayName;

    public WLANChildNode(final WLANConfigFile configFile,
            final CountryProperties cProp, final ConfigurationUIService uiService) {
        this(new WLANPanelProvider(configFile, cProp, uiService),
                configFile.getWLANSetup(),
                configFile.getPackageId(), configFile.getWLANSetup().getFullDisplayName());

    }

    private WLANChildNode(final WLANPanelProvider panel, final WLANSetup wlanSetup,
            final int packageId,
            final String fullDisplayName) {
        // A leaf node with no children. Its fixed lookup exposes the panel provider and the setup
        // to code that holds the node.
        super(Children.LEAF, Lookups.fixed(panel, wlanSetup), panel);
        this.packageId = packageId;
        this.fullDisplayName = fullDisplayName;
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The node offers no context-menu actions.
        return new Action[0];
    }

    protected void setNodeDisplayName() {
        // The node name combines the display name and package id through the base class's
        // generateNodeName.
        setName(generateNodeName(fullDisplayName, packageId));
    }
}
