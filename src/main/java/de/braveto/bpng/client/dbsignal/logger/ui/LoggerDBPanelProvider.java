package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.GpsAndLoggerSignalPanel;

import java.awt.Window;
import java.beans.PropertyChangeListener;

/**
 * Connector-Class to generate the LoggerPanel into the connector-module. It's
 * the interface to ensure that connector is not connected too {@link
 * GpsAndLoggerSignalPanel}.
 *
 */
public class LoggerDBPanelProvider {

    /**
     * Create Frame.
     *
     * @param title
     * @param okButtonText
     * @param cancelButtonText
     * @param parent
     * @param listener
     * @param configVersion
     */
    public static void createAndShowGUI(String title, String okButtonText,
            String cancelButtonText, Window parent, PropertyChangeListener listener, 
            TMVersionNumber configVersion) {

        // Each call builds a new panel and controller, so every call opens a separate dialog.
        GpsAndLoggerSignalPanel panel = new GpsAndLoggerSignalPanel();
        panel.addPropertyChangeListener(listener);

        LoggerDBPanelController loggerDBPanelController = new LoggerDBPanelController(panel);
        // The binding must run before showGui, because the table and buttons are set up here and
        // the dialog packs to this content.
        loggerDBPanelController.doBinding(okButtonText, cancelButtonText, configVersion);

        loggerDBPanelController.showGui(title, parent);
    }

}
