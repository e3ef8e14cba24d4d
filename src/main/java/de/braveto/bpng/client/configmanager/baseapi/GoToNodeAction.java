package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

/**
 * Action to jump to a selected device channel in a tree view.
 */
public class GoToNodeAction extends AbstractAction {

    private final ConfigurationUIService uiService;
    /**
     * Any object published in a node's lookup; the node that holds it is selected on action.
     */
    private final Object channel;

    /**
     * Create "jump to a selected device channel in a tree view" action
     * @param uiService the configuration UI service
     * @param lookupContent the lookup content of the node to set as selected node
     */
    public GoToNodeAction(ConfigurationUIService uiService, Object lookupContent) {
        super(NbBundle.getMessage(GoToNodeAction.class, "GoToNodeAction.open.item"));
        this.uiService = uiService;
        this.channel = lookupContent;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Selection is resolved by the lookup content at action time, not when the action is
        // created.
        uiService.selectNodeByLookupContent(channel);
    }
}
