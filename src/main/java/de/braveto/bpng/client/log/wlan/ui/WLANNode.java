/*
 * Shows the WLAN settings of a package as a leaf node in the configuration tree, with its panel
 * built by WLANPanelBuilder inside a ConfigPanelProviderDefault. The node's lookup exposes the
 * panel provider, the WLAN file and its first configuration. The display name combines a localized
 * label with the package id.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.wlan.model.WLAN;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class WLANNode extends ValidatingNode {

    protected final int packageId;


    public WLANNode(final WLAN file, final CountryProperties cProp,
            final ConfigurationUIService uiService) {
        // A static method builds the provider because this(...) must be the first statement, and
        // the private constructor then passes it to both super and the lookup.
        this(createWLANPanelProvider(file, cProp, uiService), file, uiService);
    }

    private WLANNode(final ConfigPanelProvider panelProvider, WLAN file, final ConfigurationUIService uiService) {
        // The configuration list must hold at least one entry, since get(0) is read here.
        super(Children.LEAF, Lookups.fixed(panelProvider, file, file.getWLANConfigList().get(0)), panelProvider,
                uiService);
        this.packageId = file.getPackageId();
        initChangeListener();
    }

    public void setNodeName(String s) {
        setName(s);
    }

    public String getNodeName() {
        return getName();
    }

    private static ConfigPanelProviderDefault createWLANPanelProvider(WLAN file, final CountryProperties cProp,
            final ConfigurationUIService uiService) {

        return new ConfigPanelProviderDefault(
                new WLANPanelBuilder(file, new WLANPanelBindings(), cProp, uiService));
    }

    @Override
    public Action[] getActions(boolean b) {
        // An empty array gives the node no context-menu actions.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(generateNodeName(NbBundle.getMessage(WLANNode.class, "WLANNode.displayname"), packageId));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.wlan");
    }
}
