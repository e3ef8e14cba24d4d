package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Subnode of the GeneralConfig Node tree for the PowerManagement Node.
 *
 */
public class PowerManagementChildNode extends ValidatingNode {

    /**
     * Constructor that is called during node creation.
     *
     * @param configFile instance of the general config file list
     * @param uiService the UI service passed on to the node and its panel
     */
    public PowerManagementChildNode(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        // Takes the properties from the first entry of the list; an empty list makes next() throw
        // NoSuchElementException, and an entry that is not a GeneralConfig makes the cast fail.
        this((((GeneralConfig) configFile.iterator().next()).getPowerManagementProperties()),
             new PowerManagementPanelProvider(configFile, uiService), uiService);
    }

    /**
     * Private constructor taking the already resolved properties and panel provider.
     * 
     * @param properties instance of the PowerManagementProperties
     * @param panel instance of the PowerManagementPanelProvider
     */
    private PowerManagementChildNode(PowerManagementProperties properties, PowerManagementPanelProvider panel, ConfigurationUIService uiService) {
        // Children.LEAF gives this node no children; the panel provider and properties are put in
        // its lookup so other components can find them.
        super(Children.LEAF, Lookups.fixed(panel, properties), panel, uiService);
        setNodeDisplayName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no context menu actions.
        return new Action[0];
    }

    /**
     * Set the name displayed in node tree.
     */
    final protected void setNodeDisplayName() {
        // The display name is read from the bundle of GeneralNodeTree under the key
        // "PowerManagementProperties.name", so that key must exist there.
        setName(NbBundle.getMessage(GeneralNodeTree.class, "PowerManagementProperties.name"));
    }
}
