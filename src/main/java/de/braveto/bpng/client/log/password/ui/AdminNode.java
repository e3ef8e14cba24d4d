/*
 * Shows the permanent administrator account as a childless node in the NetBeans node tree, with a
 * fixed display name and the user icon.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.awt.Image;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * Node for the permanent administrator user.
 */
public class AdminNode extends AbstractNode {

    public AdminNode(PasswordConfiguration pwConfig, ConfigPanelProvider panelProvider) {
        // The lookup holds only the panel provider, so anything looked up from this node finds
        // that provider and nothing else.
        super(Children.LEAF,Lookups.fixed(panelProvider));
        setName("Administrator (admin)");
    }

    @Override
    public java.awt.Image getIcon(int type) {
        return ImageGetter.getImage("user.png");
    }

}
