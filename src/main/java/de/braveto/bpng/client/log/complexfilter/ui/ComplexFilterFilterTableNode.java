/*
 * Represents one filter as a row node in an outline view of a complex filter. It exposes the
 * filter's settings as eight sheet properties and offers activate, deactivate and delete in its
 * context menu. The display name is set at construction and refreshed whenever the filter's name,
 * index or active flag changes. The explorer manager and the owning complex filter passed to the
 * constructor are what the menu actions act on.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.emactions.ExplorerManagerAction;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.CTActiveProperty;
import de.braveto.bpng.client.log.ctevent.CTEventProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class ComplexFilterFilterTableNode extends ActivatableItemNode<Filter> {

	private final ExplorerManager explorerManager;
	private final Filter filter;
	private final ComplexFilter file;

	public ComplexFilterFilterTableNode(Filter filter, ComplexFilter file, ConfigurationUIService uiService, ExplorerManager explorerManager) {
		super(filter, uiService);
		this.file = file;
		this.filter = filter;
		this.explorerManager = explorerManager;
		// Called before the listener is registered, so the node has a name from the start; the
		// listener only handles later changes.
		setNodeDisplayName();
		filter.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				switch (evt.getPropertyName()) {
					case "name":
					case "index":
					case "active":
						setNodeDisplayName();
						break;
				}
			}
		});
	}

	@Override
	public Action getPreferredAction() {
		// A new action is built on each call; it uses the inherited UI service to navigate to this
		// filter's node.
		return new GoToNodeAction(uiService, filter);
	}

	@Override
	protected Sheet createSheet() {
		Sheet sheet = new Sheet();
		Sheet.Set set = new Sheet.Set();

		// Each property receives the same localized column text for both text arguments.
		set.put(new CTActiveProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnActive.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnActive.name")));
		set.put(new ComplexFilterSampleRateProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnSampleRate.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnSampleRate.name")));
		set.put(new ComplexFilterFilenameInfixProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFilenameInfix.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFilenameInfix.name")));
		set.put(new ComplexFilterPreProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPre.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPre.name")));
		set.put(new ComplexFilterPostProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPost.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnPost.name")));
		set.put(new ComplexFilterTriggerModeProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnTriggerMode.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnTriggerMode.name")));
		set.put(new ComplexFilterFormatProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFormat.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnFormat.name")));
		set.put(new CTEventProperty(filter, NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnEvent.name"), NbBundle.getMessage(ComplexFilterFilterTableNode.class, "ComplexFilterFolderNodePanelProvider.outlineView.columnEvent.name")));

		sheet.put(set);

		return sheet;
	}

	@Override
	public Action[] getActions(boolean popup) {
		// Both toggle actions are obtained per explorer manager, so they act on that manager's
		// selection.
		ActivateFilterAction activateFilterAction = ExplorerManagerAction.get(ActivateFilterAction.class, explorerManager);
		DeactivateFilterAction deactivateFilterAction = ExplorerManagerAction.get(DeactivateFilterAction.class, explorerManager);
		// SystemAction.get returns one shared instance per class, so setup rebinds it on every
		// call; the most recent getActions call decides which explorer manager and file the delete
		// action uses.
		DeleteFiltersAction deleteFilterAction = (DeleteFiltersAction)SystemAction.get(DeleteFiltersAction.class);
		deleteFilterAction.setup(explorerManager, file);

		// The null entry is rendered as a separator between the toggle actions and delete in the
		// popup menu.
		return new Action[]{activateFilterAction, deactivateFilterAction, null, deleteFilterAction};
	}
}
