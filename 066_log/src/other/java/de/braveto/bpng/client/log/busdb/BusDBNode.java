/*
 * Leaf node for one bus database config, whose lookup exposes the panel provider and the database
 * controller. Its display name combines the localized database label with the config's package ID.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class BusDBNode extends ValidatingNode {

    private final int packageId;

    public BusDBNode(BusDBConfig databaseConfig, ConfigurationUIService uiService) {
        // Delegates to the private constructor so that the provider, the controller and the
        // package ID are each taken from the same config.
        this(new BusDBPanelProvider(databaseConfig, uiService), databaseConfig.getDBController(), databaseConfig.getPackageId());
    }

    private BusDBNode(BusDBPanelProvider panel, BusDBController candbController, int packageId) {
        super(Children.LEAF, Lookups.fixed(panel, candbController), panel);
        this.packageId = packageId;
        initChangeListener();
    }

    @Override
    protected void setNodeDisplayName() {
        // For example, the label text and package ID 3 are combined by generateNodeName into the
        // node's visible title.
        setDisplayName(generateNodeName(NbBundle.getMessage(BusDBFolderNode.class, "STR_CAN_DATABASES"), packageId));
    }

}
