/*
 * Builds the NetBeans explorer leaf node for TTY configuration. The public constructor first wraps
 * one TTYPanelSet per configuration file into a single panel provider, then passes that same
 * provider both into the node's lookup and to ValidatingNode. The lookup also carries every
 * TtyChannelConfig of every file. The help context is chosen once at construction from whether any
 * file supports QXDM.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;
import de.braveto.bpng.client.log.tty.model.TtyChannelConfig;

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

    private final HelpCtx helpCtx;

    /**
     * The provider is built before delegating so one instance serves both the lookup and the
     * superclass.
     */
    public TTYNode(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFiles, ConfigurationUIService uiService) {
        this(ttyConfigurationFiles, createTTYPanelProvider(ttyConfigurationFiles, uiService), uiService);
    }

    private TTYNode(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFile,
            ConfigPanelProviderDefault panelProvider,
            ConfigurationUIService uiService) {
        // Children.LEAF gives the node no children; the display name and help context are set only
        // after super returns.
        super(Children.LEAF, createLookup(ttyConfigurationFile, panelProvider), panelProvider, uiService);
        setNodeDisplayName();
        this.helpCtx = createHelpCtx(ttyConfigurationFile);
    }

    /**
     * Returns the fixed help ID at the first file that supports QXDM; it calls super.getHelpCtx()
     * because the overridden getHelpCtx would return this still-unset field.
     */
    private HelpCtx createHelpCtx(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFiles) {
        for (TTYConfiguration ttyConfig : ttyConfigurationFiles) {
            if (ttyConfig.supportsQXDM()) {
                return new HelpCtx("config.usb.mlbevo");
            }
        }
        return super.getHelpCtx();
    }

    private static Lookup createLookup(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFile,
            ConfigPanelProviderDefault panelProvider) {
        InstanceContent content = new InstanceContent();
        content.add(panelProvider);
        // An empty file list leaves a lookup that holds only the panel provider.
        for (TTYConfiguration ttyConfig : ttyConfigurationFile) {
            for (TtyChannelConfig cfg : ttyConfig.getTTYInterfaceList()) {
                content.add(cfg);
            }
        }
        return new AbstractLookup(content);
    }

    protected final void setNodeDisplayName() {
        setDisplayName(NbBundle.getMessage(TTYNode.class, "TTYNode.name"));
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no context-menu actions.
        return new Action[0];
    }

    @Override
    public HelpCtx getHelpCtx() {
        return helpCtx;
    }

    private static ConfigPanelProviderDefault createTTYPanelProvider(ConfigFileList<? extends TTYConfiguration> ttyConfigurationFiles, ConfigurationUIService uiService) {
        List<TTYPanelSet> panels = new ArrayList<>();
        // One panel set per file, in the list's iteration order.
        for (TTYConfiguration config : ttyConfigurationFiles) {
            panels.add(new TTYPanelSet(config, uiService));
        }
        return new ConfigPanelProviderDefault(new TTYPanelBuilder(panels));
    }
}
