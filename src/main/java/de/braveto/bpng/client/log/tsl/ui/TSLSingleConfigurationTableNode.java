/*
 * Represents one TSL configuration as a row in the TSL table. Its property sheet supplies the
 * row's columns, and both its preferred action and its single context action go to this
 * configuration's node through the UI service.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

/**
 * This class is used to display a TSL in the TSL table
 */
public class TSLSingleConfigurationTableNode extends TSLSingleConfigurationNode {

    private final TSLConfiguration tslConfiguration;

    public TSLSingleConfigurationTableNode(TSLConfiguration tslConfiguration, ConfigurationUIService uiService) {
        super(tslConfiguration, uiService);
        this.tslConfiguration = tslConfiguration;
    }

    @Override
    public Action getPreferredAction() {
        // Each call creates a new action for this configuration.
        return new GoToNodeAction(uiService, tslConfiguration);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        // The active column is always present; its display name and short description use the same
        // message key.
        set.put(new TSLSingleConfigurationTSLActiveProperty(tslConfiguration,
                NbBundle.getMessage(TSLSingleConfigurationTableNode.class, "TSLNodeTreePanel.single.activeColumn.name"),
                NbBundle.getMessage(TSLSingleConfigurationTableNode.class, "TSLNodeTreePanel.single.activeColumn.name")));

        // The extra column needs config version 8.3.0 or higher and more than one TSL port, so a
        // product with 2 ports gets it while one with 1 port does not.
        if(tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0)
                && tslConfiguration.getProduct().getTSLPortCount() > 1) {
            // The display name and description use the message key of the table's matching column.
            set.put(new TSLDisableFirstInterfaceProperty(tslConfiguration,
                    NbBundle.getMessage(TSLSingleConfigurationTableNode.class, "TSLNodeTreePanel.single.ethActiveColumn.name"),
                    NbBundle.getMessage(TSLSingleConfigurationTableNode.class, "TSLNodeTreePanel.single.ethActiveColumn.name")));
        }
        sheet.put(set);
        return sheet;
    }

    /**
     * The context flag is ignored; the menu holds one action of the same kind as the preferred
     * action.
     */
    @Override
    public Action[] getActions(boolean ctxt) {
        return new Action[]{new GoToNodeAction(uiService, tslConfiguration)};
    }
}
