/*
 * Opens a LIN signal-database dialog in a single static call. Each overload builds a fresh
 * LinDBPanel and a LinDBPanelController around it, binds the OK and cancel texts, registers the
 * caller's listener on the panel and then shows the dialog. No state is kept between calls, so
 * every invocation produces an independent panel and controller.
 */
package de.braveto.bpng.client.dbsignal.lin.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;

import java.awt.Window;
import java.beans.PropertyChangeListener;

public class LinDBPanelProvider {

    /**
     * This is the only overload where the caller chooses whether the signal info panel and the
     * signals themselves are shown, and it limits the view to the given channel.
     */
    public static void createAndShowGUI(final String headerStrText, final String okButtonText, final String cancelButtonText, final Window parentForDialog, final BusDBController<LinDBChannelEntry> linDBController, final PropertyChangeListener linDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel, boolean showSignalInfosPanel, boolean showSignals, int singleChannel) {
        final LinDBPanel linDBPanel = new LinDBPanel();
        final LinDBPanelController controller = new LinDBPanelController(linDBPanel, linDBController, singleSelection, showFormatPanel, showSignalInfosPanel, showSignals);
        // Binding happens before the listener is added and before showGUI, so the buttons are set
        // up by the time the dialog becomes visible.
        controller.doBinding(okButtonText, cancelButtonText, singleChannel);
        // The listener is attached before showGUI, so it is in place for any property events the
        // panel fires once the dialog is up, including the approve-button event.
        linDBPanel.addPropertyChangeListener(linDBPanelChangeListener);
        controller.showGUI(headerStrText, parentForDialog, closeDialogOnSignalSelection);
    }

    public static void createAndShowGUI(final String headerStrText, final String okButtonText, final String cancelButtonText, final Window parentForDialog, final BusDBController<LinDBChannelEntry> linDBController, final PropertyChangeListener linDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel) {
        final LinDBPanel linDBPanel = new LinDBPanel();
        // Both the signal info panel and the signals are shown, and binding takes no channel
        // argument.
        final LinDBPanelController controller = new LinDBPanelController(linDBPanel, linDBController, singleSelection, showFormatPanel, true, true);
        controller.doBinding(okButtonText, cancelButtonText);
        linDBPanel.addPropertyChangeListener(linDBPanelChangeListener);
        controller.showGUI(headerStrText, parentForDialog, closeDialogOnSignalSelection);
    }

    public static void createAndShowGUI(final String headerStrText, final String okButtonText, final String cancelButtonText, final Window parentForDialog, final BusDBController<LinDBChannelEntry> linDBController, final PropertyChangeListener linDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel, int singleChannel) {
        final LinDBPanel linDBPanel = new LinDBPanel();
        // Same as the overload above, except that binding restricts the dialog to the given single
        // channel.
        final LinDBPanelController controller = new LinDBPanelController(linDBPanel, linDBController, singleSelection, showFormatPanel, true, true);
        controller.doBinding(okButtonText, cancelButtonText, singleChannel);
        linDBPanel.addPropertyChangeListener(linDBPanelChangeListener);
        controller.showGUI(headerStrText, parentForDialog, closeDialogOnSignalSelection);
    }
}
