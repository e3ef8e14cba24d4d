/*
 * Wires a new selection panel to the caller's listener, binds its controller and shows the dialog,
 * so the listener later receives the APPROVE_BUTTON_PRESSED event with the chosen signals.
 */
package de.braveto.bpng.client.dbsignal.gps.ui;

import de.braveto.bpng.client.dbsignal.GpsAndLoggerSignalPanel;

import java.awt.Window;
import java.beans.PropertyChangeListener;

public class GpsSignalPanelProvider {

	public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, PropertyChangeListener gpsSignalsPanelListener) {
		GpsAndLoggerSignalPanel panel = new GpsAndLoggerSignalPanel();
		panel.addPropertyChangeListener(gpsSignalsPanelListener);
		GpsSignalPanelController controller = new GpsSignalPanelController(panel);
		controller.doBinding(okButtonText, cancelButtonText);
		controller.showGUI(title, parent);
	}
}
