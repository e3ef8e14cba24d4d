/*
 * Leaf node for the shared FlexRay settings of one config package; its lookup offers the
 * general-settings panel, and its label joins a bundle text with the package id.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * A node displaying the {@link FlexRayCommon} item of a flexray config.
 */
public class FlexRayCommonChildNode extends ValidatingNode {

    private final int packageId;

    public FlexRayCommonChildNode(FlexRayCommon flexRayCommon, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.singleton(new FlexRayGeneralPanelProvider(flexRayCommon, uiService)), uiService);
        // Copied once so the display name needs no reference to the common item; it is assigned
        // before initChangeListener runs.
        packageId = flexRayCommon.getPackageId();
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The empty array gives this node no context-menu actions.
        return new Action[0];
    }

    protected void setNodeDisplayName() {
        // The label comes from generateNodeName, using the localized base name and the stored
        // package id.
        setDisplayName(generateNodeName(NbBundle.getMessage(FlexRayCommonChildNode.class, "FlexRayCommonChildNode.name"), packageId));
    }

}
