/*
 * Builds a leaf configuration node whose lookup holds a panel provider made from one panel set per
 * TAF configuration in the given file list. The public constructor first builds that provider with
 * the static factory, then passes the same instance to both the lookup and the superclass, and
 * finally sets the localized display name. The node offers no context actions and points help at a
 * fixed help ID.
 */
package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Node for TAF configuration.
 */
public class TAFChildNode extends ValidatingNode {

    public TAFChildNode(ConfigFileList<? extends TAFConfiguration> tafConfigurationFiles, ConfigurationUIService configService) {
        // The provider must exist before the superclass constructor runs, so a static helper
        // builds it and a private constructor receives it; this lets one instance serve as both
        // lookup content and panel provider.
        this(createTAFPanelProvider(tafConfigurationFiles, configService), configService);
    }

    private TAFChildNode(ConfigPanelProviderDefault panelProvider, ConfigurationUIService configService) {
        // Children.LEAF gives the node no child nodes in the tree.
        super(Children.LEAF, Lookups.fixed(panelProvider), panelProvider, configService);
        setNodeDisplayName();
    }

    /**
     * Delegate method: set node display name.
     */
    protected final void setNodeDisplayName() {
        setDisplayName(NbBundle.getMessage(TAFChildNode.class, "TAFChildNode.name"));
    }

    @Override
    public Action[] getActions(final boolean context) {
        // An empty array means no context-menu actions, whatever the context flag is.
        return new Action[] {};
    }

    /**
     * Creates one TAFConfigurationPanelSet per configuration, in the list's iteration order, and
     * wraps them in one builder; an empty file list yields a builder with no panel sets.
     */
    private static ConfigPanelProviderDefault createTAFPanelProvider(ConfigFileList<? extends TAFConfiguration> configFileList, ConfigurationUIService configService) {
        final List<TAFConfigurationPanelSet> panelSetList = new ArrayList<TAFConfigurationPanelSet>();
        for (TAFConfiguration config : configFileList) {
            panelSetList.add(new TAFConfigurationPanelSet(config, configService));
        }
        return new ConfigPanelProviderDefault(new TAFConfigurationPanelBuilder(panelSetList));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.taf");
    }
}
