/*
 * Builds the leaf node shown for one package's CAN database configuration. The public constructor
 * creates a DBCConfigPanelProvider and hands it to a private constructor, which places it in a
 * fixed lookup with the config file's CanDBController and also passes it to the ValidatingNode
 * base.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class DBCANChildNode extends ValidatingNode {
    private final int packageId;
    private final int nodeIndex;

    public DBCANChildNode(int index, DBCANConfigFile dbCanConfigFile, ConfigurationUIService uiService) {
        this(index,new DBCConfigPanelProvider(index, dbCanConfigFile, uiService), dbCanConfigFile.getCanDBController(), dbCanConfigFile.getPackageId());
    }

    /**
     * Private, so that the one provider instance is both put in the lookup and given to the base
     * class.
     */
    private DBCANChildNode(int index, DBCConfigPanelProvider panel, CanDBController canDBController, int packageId) {
        super(Children.LEAF, Lookups.fixed(panel, canDBController), panel);
        this.nodeIndex = index;
        this.packageId = packageId;
        // Runs after both fields are assigned.
        initChangeListener();
    }

    public void setNodeName(String name){
        setName(name);
    }

    public String getNodeName(){
        return getName();
    }

    public int getIndex() {
        return nodeIndex;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no context-menu actions.
        return new Action[0];
    }

    protected void setNodeDisplayName() {
        // The display name combines the bundle text with the package id through the inherited
        // generateNodeName.
        setDisplayName(generateNodeName(NbBundle.getMessage(DBCANConfigNodeTree.class, "STR_CAN_DATABASES"), packageId));
    }
}
