/*
 * Base class for table rows that each stand for a single port channel, holding the channel and the
 * explorer manager shared by the rows of one view. It supplies a context menu with activate and
 * deactivate actions, plus a default action that selects the channel's node through the UI
 * service. Subclasses only build the property sheet.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

public abstract class PortGroupNode<T extends PortChannel> extends ActivatableItemNode<T> {

	private final T channel;
	private final ExplorerManager explorerManager;
	
	public PortGroupNode(T socket, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
		super(socket, configUIService);
		this.channel = socket;
		this.explorerManager = explorerManager;
	}

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns a shared singleton, so the explorer manager is set on every
        // call to point both actions at this node's view before they are returned.
        ActivateItemAction activateAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateAction = SystemAction.get(DeactivateItemAction.class);
        activateAction.setExplorerManager(explorerManager);
        deactivateAction.setExplorerManager(explorerManager);
        return new Action[]{
                activateAction, deactivateAction
        };
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
            	// uiService is inherited from ActivatableItemNode, which receives the service in
            	// the constructor.
            	uiService.selectNodeByLookupContent(channel);
            }
        };
    }

	protected T getChannel() {
		return channel;
	}
	
	protected abstract Sheet createSheet();
	
}
