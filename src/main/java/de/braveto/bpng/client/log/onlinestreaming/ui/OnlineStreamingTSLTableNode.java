/*
 * Shows one OnlineStreaming as a row of the online streaming overview table. Its property sheet
 * supplies only the "active" column value. Both the preferred action and the single context-menu
 * action are a GoToNodeAction for the same configuration.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import javax.swing.Action;

import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

/**
 * Sub-node of the OnlineStreamingTSLPanelProvider
 *
 */
public class OnlineStreamingTSLTableNode extends OnlineStreamingNode {

    private final OnlineStreaming onlineStreaming;

    /**
     * Creates a new instance of OnlineStreamingTSLTableNode
     *
     * @param onlineStreaming
     * @param uIService
     */
    public OnlineStreamingTSLTableNode(OnlineStreaming onlineStreaming, ConfigurationUIService uIService) {
        super(onlineStreaming, uIService);
        this.onlineStreaming = onlineStreaming;
    }

    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, onlineStreaming);
    }

    /**
     * Adds a property to the active column
     *
     * @return sheet containing one row
     */
    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();

        // The same bundle key is used for both display name and short description, so the
        // description repeats the column heading.
        set.put(new OnlineStreamingTSLActiveProperty(onlineStreaming,
                NbBundle.getMessage(OnlineStreamingTSLTableNode.class,
                        "OnlineStreamingTSLPanelProvider.activeColumn.name"),
                NbBundle.getMessage(OnlineStreamingTSLTableNode.class,
                        "OnlineStreamingTSLPanelProvider.activeColumn.name")));

        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        // A new action is built on each call, like getPreferredAction; uiService is the field
        // inherited from OnlineStreamingNode.
        return new Action[]{
                new GoToNodeAction(uiService, onlineStreaming)
        };
    }
}
