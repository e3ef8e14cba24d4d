package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Class DataStorageChildNode is a node, which is a visual representation for all properties that set data storage
 * parameters like enable/disable of ring buffer or protecting marker files.
 */
public class DataStorageChildNode extends ValidatingNode {

    /**
     * Creates the node together with its panel provider.
     *
     * @param configFile
     * @param uiService
     */
    public DataStorageChildNode(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        // The same panel provider is passed to the private constructor so it can go both into the
        // lookup and to the base node.
        this(new DataStoragePanelProvider(configFile, uiService), configFile, uiService);
    }

    /**
     * The constructor of DataStorageChildNode.
     *
     * @param panel
     * @param dataStorageProp
     * @param uiService
     */
    private DataStorageChildNode(DataStoragePanelProvider panel, ConfigFileList<? extends GeneralConfig> dataStorageProp, ConfigurationUIService uiService) {
        // Reads the first entry of the list twice; the list must hold at least one config, or
        // iterator().next() throws NoSuchElementException before the node exists.
        super(Children.LEAF, Lookups.fixed(panel, dataStorageProp.iterator().next().getTimeSpansProperties(), dataStorageProp.iterator().next().getDataStorageProperties()), panel, uiService);
        setNodeDisplayName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Returns an empty array, so the node offers no context menu actions.
        return new Action[0];
    }

    /**
     * Sets the display name of the node.
     */
    protected final void setNodeDisplayName() {
        // The display name comes from the bundle of GeneralNodeTree, so the key must be defined
        // there.
        setName(NbBundle.getMessage(GeneralNodeTree.class, "DataStorageProperties.name"));
    }
}
