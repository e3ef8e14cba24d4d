/*
 * Leaf tree node for one bus database configuration. Its lookup holds the panel provider and the
 * database controller, so consumers can find either one from the node. The display name is built
 * from the bus type and the package ID.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class BusDBNode extends ValidatingNode {

    private final BusDBConfig dbConfig;

    public BusDBNode(BusDBConfig databaseConfig, ConfigurationUIService uiService) {
        // Chaining lets a single provider instance serve as both the lookup content and the node's
        // panel.
        this(new BusDBPanelProvider(databaseConfig, uiService), databaseConfig, uiService);
    }

    private BusDBNode(BusDBPanelProvider panel, BusDBConfig dbConfig, ConfigurationUIService uiService) {

        super(Children.LEAF, Lookups.fixed(new Object[]{panel, dbConfig.getDBController()}), panel, uiService);
        this.dbConfig = dbConfig;
        // Called after dbConfig is assigned, so any display-name update triggered here can read
        // it.
        initChangeListener();
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(generateNodeName(
                NbBundle.getMessage(BusDBFolderNode.class, "STR_DATABASES", dbConfig.getBusTypeString()),
                dbConfig.getPackageId()));
    }
}
