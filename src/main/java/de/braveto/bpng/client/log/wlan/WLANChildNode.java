/*
 * A leaf node in the configuration tree that shows one WLAN setup. The public constructor takes
 * the panel provider, setup, package id and display name from a WLANConfigFile and hands them to a
 * private constructor. That constructor publishes the panel and the setup in a fixed lookup and
 * starts change listening. The node's name is built from the display name and the package id, it
 * offers no actions, and it points help at the WLAN topic.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.general.CountryProperties;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.lookup.Lookups;

/** Child node of WLAN Node. */
@Deprecated
public class WLANChildNode extends ValidatingNode {

    private final int packageId;
    private final String fullDisplayName;

    public WLANChildNode(WLANConfigFile configFile, CountryProperties cProp, ConfigurationUIService uiService) {
        // getWLANSetup is read twice here; WLANConfigFile creates its setup in its own
        // constructor, so neither call sees null.
        this(new WLANPanelProvider(configFile, cProp, uiService),
             configFile.getWLANSetup(),
             configFile.getPackageId(),
             configFile.getWLANSetup().getFullDisplayName(),
             uiService);
    }

    private WLANChildNode(WLANPanelProvider panel, WLANSetup wlanSetup, int packageId, String fullDisplayName, ConfigurationUIService uiService) {
        // Children.LEAF gives the node no children, and Lookups.fixed lets callers find both the
        // panel and the setup by type.
        super(Children.LEAF, Lookups.fixed(panel, wlanSetup), panel, uiService);
        this.packageId = packageId;
        this.fullDisplayName = fullDisplayName;
        
        // This runs after both fields are assigned, so anything it triggers can use the package id
        // and display name.
        initChangeListener();
    }
    
    @Override
    public Action[] getActions(boolean popup) {
        //Have no extra actions :)
        return new Action[] {};
    }

    @Override
    protected void setNodeDisplayName() {
        setName(generateNodeName(fullDisplayName, packageId));
    }
    
    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.wlan");
    }
}
