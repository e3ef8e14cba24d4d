/*
 * Node for one TSAConfiguration row in the TSL table. Its default action and its only context-menu
 * action each open a fresh GoToNodeAction for the configuration. Its property sheet holds a single
 * active property, which the outline view's "active" column displays.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import javax.swing.Action;

import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

public class TSATSLTableNode extends TSAGeneralNode {

    private final TSAConfiguration tsaConfig;

    public TSATSLTableNode(final TSAConfiguration tsaConfig,final ConfigurationUIService uiService) {
        super(tsaConfig,uiService);
        // Keeps its own typed reference so the actions and the sheet can reach the configuration.
        this.tsaConfig = tsaConfig;
    }

    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(this.uiService, this.tsaConfig);
    }

    @Override
    protected Sheet createSheet() {
        // One unnamed set carries the single property; its display name and short description both
        // reuse the column-header bundle key.
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();

        set.put(new TSATSLActiveProperty(this.tsaConfig,
                NbBundle.getMessage(TSATSLTableNode.class, "TSATSLPanelProvider.activeColumnHeadline.text"),
                NbBundle.getMessage(TSATSLTableNode.class, "TSATSLPanelProvider.activeColumnHeadline.text")));

        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        return new Action[]{
                    new GoToNodeAction(uiService, tsaConfig)
                };
    }

}
