/*
 * Holds every trigger action of one trigger together with the observable subset that may currently
 * be chosen, and tracks the selected action. An instance comes either from parsing an ini string
 * through CTActionsBuilder, or from deep-copying another instance. refreshAvailableActions asks
 * the counter to filter allActions, refills the observable list, and keeps the requested selection
 * only if it survived the filter. Selection changes are announced as "selectedAction" property
 * events.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.CTCounter;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.ParsedProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class CTActions {

	// private fields
	public static final String PROP_SELECTED_ACTION = "selectedAction";

	/**
	 * null means no action is selected; otherwise it is an element of availableActions.
	 */
	private CTAction selectedAction = null;
	// selected action is always part of available actions
	private final ObservableList<CTAction> availableActions;
	// create and parse in sync
	private final List<CTAction> allActions;

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private final ConfigVariantDetails variant;
	private final CTCounter counter;

	// constructor

	CTActions(CTActionsBuilder builder, CTCounter counter, ConfigVariantDetails variant) {
		// The list is observable so that bound UI lists follow each refresh.
		this.availableActions = ObservableCollections.observableList(new ArrayList<CTAction>());

		// The builder's list is taken as-is, not copied; its order is the order of the build
		// calls.
		this.allActions = builder.getAllActions();

		this.variant = variant;
		this.counter = counter;

		// At this point selectedAction is still null, so the filter runs without a selection. The
		// parsed action becomes selected only if the filter kept it, and it stays null when no ini
		// prefix matched.
		refreshAvailableActions(builder.getIniAction());
	}

	/**
	 * Every build method is offered the same ini string. The method whose prefix matches and whose
	 * feature or license is active parses it; the others add default actions.
	 */
	public static CTActions createFromIniString(String iniString, CTConfig configFile, ImportState importer, ParsedProperties parsedProperties) {
		CTActionsBuilder builder = new CTActionsBuilder(configFile.getActionFactory(), configFile.getConfigVariant(), configFile, importer);

		builder.buildSendCanAction(iniString);
		builder.buildSetMarker(iniString);
		builder.buildDigOut(iniString);
		builder.buildDataOverview(iniString);
		builder.buildRcEntry(iniString);
		builder.buildSMS(iniString, parsedProperties.getSMS());
		builder.buildEMail(iniString, parsedProperties.getEMail());
		builder.buildCcpxcp(iniString);
		builder.buildRcMonitor(iniString, parsedProperties.getRCMonitors());

		// The config's trigger container serves as the counter that filters the available actions.
		CTActions ctActions = new CTActions(builder, configFile.getTriggerContainer(), configFile.getConfigVariant());

		return ctActions;
	}

	public static CTActions createNew(CTConfig configFile) {
		// An empty string matches no build prefix, so every action is a default one and nothing is
		// selected.
		return createFromIniString("", configFile, new ImportState(), new ParsedProperties());
	}

	public CTActions(CTActions toCopy) {
		this.availableActions = ObservableCollections.observableList(new ArrayList<CTAction>());

		this.variant = toCopy.variant;
		this.counter = toCopy.counter;
		// Actions are duplicated so that editing the copy does not change the source.
		this.allActions = copyActionList(toCopy.allActions);

		// The duplicates are new objects, so the selection is found again by comparing ini text.
		CTAction newAction = toCopy.selectedAction == null ?
				null : findAction(toCopy.selectedAction.toIniString());

		refreshAvailableActions(newAction);
	}

	private CTAction findAction(String actionIniText) {
		for (CTAction action : allActions) {
			// If several actions have equal ini text, the first one in allActions is chosen.
			if (action.toIniString().equals(actionIniText)) {
				return action;
			}
		}
		return null;
	}

	private List<CTAction> copyActionList(List<CTAction> toCopy) {
		List<CTAction> result = new ArrayList<CTAction>(toCopy.size());
		for (CTAction action : toCopy) {
			result.add(action.duplicate());
		}
		return result;
	}

	// public methods

	/**
	 * Returns the selected trigger action, or null if none is selected.
	 */
	public CTAction getSelectedAction() {
		return selectedAction;
	}

	public void setSelectedAction(CTAction selectedAction) {
		CTAction oldValue = this.selectedAction;
		this.selectedAction = selectedAction;
		// PropertyChangeSupport fires no event when the old and new values are equal and non-null.
		pcs.firePropertyChange(PROP_SELECTED_ACTION, oldValue, this.selectedAction);
	}

	/**
	 * The currently available trigger actions.
	 */
	public ObservableList<CTAction> getAvailableActions() {
		return availableActions;
	}

	// public listener support

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	public final void refreshAvailableActions(CTAction newAction) {
		// The filter sees the selection as it was before this call, not newAction.
		List<CTAction> filteredActions = counter.filterAvailableActions(selectedAction, allActions);

		availableActions.clear();
		availableActions.addAll(filteredActions);

		// A newAction missing from the filtered list, whether it was filtered out or is null,
		// clears the selection.
		int newActionIndex = availableActions.indexOf(newAction);

		if (newActionIndex < 0) {
			setSelectedAction(null);
		} else {
			setSelectedAction(newAction);
		}
	}

	public final void refreshAvailableActions() {
		// Re-applies the filter while trying to keep the current selection.
		refreshAvailableActions(selectedAction);
	}

}
