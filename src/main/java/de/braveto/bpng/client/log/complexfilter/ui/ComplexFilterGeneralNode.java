/*
 * Leaf tree node for a complex filter's general settings, with a fixed localized name and a fixed
 * lookup holding the filter and its panel provider.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ComplexFilterGeneralNode extends ValidatingNode {

    ComplexFilterGeneralNode(final ComplexFilter complexFilter,final ConfigPanelProvider panelProvider, final ConfigurationUIService uiService) {
        // Lookups.fixed gives a lookup whose contents cannot change after construction.
        super(Children.LEAF, Lookups.fixed(complexFilter,panelProvider),panelProvider,uiService);
        this.setName(NbBundle.getMessage(ComplexFilterGeneralNode.class, "ComplexFilterGeneralNode.name"));
    }

    @Override
    protected void setNodeDisplayName() {
        // Unlike the folder node's name, this one contains no package id.
        this.setDisplayName(NbBundle.getMessage(ComplexFilterGeneralNode.class, "ComplexFilterGeneralNode.name"));
    }
}
