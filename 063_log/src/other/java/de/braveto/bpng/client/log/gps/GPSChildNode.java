/*
 * Presents one GPS configuration as a leaf tree node with no context actions; its lookup holds the
 * panel provider and the GPS properties, and its display name joins a bundle string with the
 * package id read once at construction.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.general.GeneralNodeTree;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GPSChildNode extends ValidatingNode {
    private final int packageId;

    public GPSChildNode(GPSConfigFile configFile) {
        // The provider is built once, so the same instance is both a lookup entry and the node's
        // panel.
        this(new GPSPanelProvider(configFile), configFile.getGPSProperties());
    }

    private GPSChildNode(GPSPanelProvider panel, GPSProperties gpsProp) {
        super(Children.LEAF, Lookups.fixed(panel, gpsProp), panel);
        packageId = gpsProp.getPackageId();
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[] {};
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(generateNodeName(NbBundle.getMessage(GeneralNodeTree.class, "STR_GPS"), packageId));
    }
}
