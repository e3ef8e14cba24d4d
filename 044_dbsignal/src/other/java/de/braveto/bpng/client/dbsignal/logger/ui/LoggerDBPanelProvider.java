package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.dbsignal.GpsAndLoggerSignalPanel;

import java.awt.Window;
import java.beans.PropertyChangeListener;

/**
 * This class is a provider for a GUI panel which allows to select database signals for the logger.
 *
 */
public class LoggerDBPanelProvider {

    /**
     * Builds a new panel and controller on each call and shows the dialog; selected signals arrive
     * at changeListener as an APPROVE_BUTTON_PRESSED event.
     */
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, PropertyChangeListener changeListener) {
        // create view component
        GpsAndLoggerSignalPanel panel = new GpsAndLoggerSignalPanel();
        // The listener must be registered before the dialog is shown, or the first OK press could
        // be missed.
        panel.addPropertyChangeListener(changeListener);

        // create controller and fill the panel with content
        LoggerDBPanelController controller = new LoggerDBPanelController(panel);

        // initialize GUI
        controller.doBinding(okButtonText, cancelButtonText);
        controller.showGui(title, parent);
    }
}
