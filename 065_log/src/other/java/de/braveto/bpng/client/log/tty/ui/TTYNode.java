/*
 * Builds a leaf node in the configuration tree that stands for all given TTY configuration files
 * at once. The public constructor first builds one panel provider from a panel set per
 * configuration. It then hands that provider to the private constructor, which both puts it in the
 * node's lookup and passes it to the superclass. The lookup also gets each configuration's TTY
 * interface object, and the node takes a localized display name.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class TTYNode extends ValidatingNode {

    /**
     * @param ttyConfigurationFiles the tty configuration files to use
     * @param uiService the UI Service passed on to the panels
     */
    public TTYNode(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFiles, ConfigurationUIService uiService) {
        // The provider is created once here and passed down, so the instance stored in the lookup
        // is the same one given to the superclass; creating it separately in each place would
        // leave two unrelated providers.
        this(ttyConfigurationFiles, createTTYPanelProvider(ttyConfigurationFiles, uiService), uiService);
    }

    private TTYNode(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFile, ConfigPanelProviderDefault panelProvider,ConfigurationUIService uiService) {
        super(Children.LEAF, createLookup(ttyConfigurationFile, panelProvider),panelProvider,uiService);

        setNodeDisplayName();
    }

    private static Lookup createLookup(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFile, ConfigPanelProviderDefault panelProvider) {
        InstanceContent content = new InstanceContent();
        content.add(panelProvider);

        // Each configuration adds its own TTY interface object, in list order; an empty list
        // leaves only the panel provider in the lookup.
        for (TTYConfiguration ttyConfig : ttyConfigurationFile) {
            content.add(ttyConfig.getTTYInterface());
        }

        return new AbstractLookup(content);
    }

    protected final void setNodeDisplayName() {
        setDisplayName(NbBundle.getMessage(TTYNode.class, "TTYNode.name"));
    }

    @Override
    public Action[] getActions(boolean popup) {
        // This node offers no actions
        return new Action[0];
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.usb.mlbevo");
    }

    private static ConfigPanelProviderDefault createTTYPanelProvider(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFiles, ConfigurationUIService uiService) {
        List<TTYPanelSet> panels = new ArrayList<>();
        // One panel set per configuration, in the list's iteration order, all sharing the same UI
        // service passed to the constructor.
        for(TTYConfiguration config : ttyConfigurationFiles) {
            panels.add(new TTYPanelSet(config,uiService));
        }

        return new ConfigPanelProviderDefault(new TTYPanelPresenterFactory(new TTYPanelBuilder(panels)));
    }

}
