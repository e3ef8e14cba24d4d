/*
 * Opens an analog-signal dialog in one call. It creates a new AnalogDBPanel and its
 * AnalogDBPanelController, binds the controls, adds the caller's PropertyChangeListener to the
 * panel and then shows the dialog. The first overload offers every channel in aiChannels. The
 * second passes channel through, so only the entry with that channel ID is offered. Binding and
 * listener registration both happen before showGUI, so the panel is fully set up when it becomes
 * visible.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanel;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

public class AnalogDBPanelProvider {
    
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, List<? extends AIChannel> aiChannels, PropertyChangeListener analogDBPanelListener, boolean closeDialogOnSignalSelection, boolean showFormatPanel) {
        final AnalogDBPanel panel = new AnalogDBPanel();
        final AnalogDBPanelController binder = new AnalogDBPanelController(panel, aiChannels, showFormatPanel);
        binder.doBinding(okButtonText, cancelButtonText);
        panel.addPropertyChangeListener(analogDBPanelListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }
    
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, List<? extends AIChannel> aiChannels, PropertyChangeListener analogDBPanelListener, boolean closeDialogOnSignalSelection, boolean showFormatPanel, int channel) {
        final AnalogDBPanel panel = new AnalogDBPanel();
        final AnalogDBPanelController binder = new AnalogDBPanelController(panel, aiChannels, showFormatPanel);
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(analogDBPanelListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }    
}
