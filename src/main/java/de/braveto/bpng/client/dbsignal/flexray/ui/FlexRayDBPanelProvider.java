/*
 * Offers static entry points that create a FlexRay database panel and its controller, then bind
 * the buttons, add the caller's listener to the panel and show the dialog, in that order. The
 * three overloads differ in whether a channel id is passed to the binding step. They also differ
 * in whether the controller's last two boolean flags are fixed to true or taken from the caller.
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;

import java.awt.Window;
import java.beans.PropertyChangeListener;

public class FlexRayDBPanelProvider {
	public static void createAndShowGUI(final String dialogTitle,
			final String okButtonText, final String cancelButtonText,
			final Window parent,
			BusDBController<FlexRayDBChannelEntry> dbController,
			PropertyChangeListener flexRayDBPanelChangeListener,
			boolean closeDialogOnSignalSelection,
			boolean singleSelectionMode, boolean showChannelAndFormatSelection) {
		FlexRayDBPanel flexRayDBPanel = new FlexRayDBPanel();
		FlexRayDBPanelController	controller = new FlexRayDBPanelController(flexRayDBPanel,
				dbController,
				singleSelectionMode,
				showChannelAndFormatSelection,
				true,
				true);
		controller.doBinding(okButtonText, cancelButtonText);
		// The listener is registered before showGUI is called, so it is already attached when the
		// dialog appears.
		flexRayDBPanel.addPropertyChangeListener(flexRayDBPanelChangeListener);
		controller.showGUI(dialogTitle, parent, closeDialogOnSignalSelection);	
	}
	
	public static void createAndShowGUI(final String dialogTitle,
			final String okButtonText, final String cancelButtonText,
			final Window parent,
			BusDBController<FlexRayDBChannelEntry> dbController,
			PropertyChangeListener flexRayDBPanelChangeListener,
			boolean closeDialogOnSignalSelection,
			boolean singleSelectionMode, boolean showChannelAndFormatSelection, int channelList) {
		FlexRayDBPanel busDBPanel = new FlexRayDBPanel();
		FlexRayDBPanelController	controller = new
		FlexRayDBPanelController(busDBPanel, dbController, singleSelectionMode,
				showChannelAndFormatSelection,
				true,
				true);
		// Unlike the first overload, the channel id is passed on to doBinding.
		controller.doBinding(okButtonText, cancelButtonText, channelList);
		busDBPanel.addPropertyChangeListener(flexRayDBPanelChangeListener);
		controller.showGUI(dialogTitle, parent, closeDialogOnSignalSelection);	
	}

	public static void createAndShowGUI(final String dialogTitle,
			final String okButtonText, final String cancelButtonText,
			final Window parent,
			BusDBController<FlexRayDBChannelEntry> dbController,
			PropertyChangeListener flexRayDBPanelChangeListener,
			boolean closeDialogOnSignalSelection,
			boolean singleSelectionMode, boolean showChannelAndFormatSelection,
			boolean showValidSignals, boolean showValidFrames, int channelList) {
		FlexRayDBPanel busDBPanel = new FlexRayDBPanel();
		FlexRayDBPanelController	controller = new
		FlexRayDBPanelController(busDBPanel, dbController, singleSelectionMode,
				showChannelAndFormatSelection,
				showValidSignals,
				showValidFrames);
		controller.doBinding(okButtonText, cancelButtonText, channelList);
		busDBPanel.addPropertyChangeListener(flexRayDBPanelChangeListener);
		controller.showGUI(dialogTitle, parent, closeDialogOnSignalSelection);	
	}
}
