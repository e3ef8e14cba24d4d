/*
 * Opens the digital input signal dialog. Each overload builds a new DigitalDBPanel and
 * DigitalDBPanelController, binds the buttons, adds the caller's listener to the panel and then
 * shows the dialog. The only difference is that the second overload also passes a channel to the
 * binding.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanel;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Entry points that create a digital input signal panel, bind it, register the caller's listener
 * and open the dialog.
 */
public class DigitalDBPanelProvider {

    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, List<? extends DIChannel> diChannels, PropertyChangeListener digitalDBPanelListener, boolean closeDialogOnSignalSelection) {
        final DigitalDBPanel panel = new DigitalDBPanel();
        final DigitalDBPanelController binder = new DigitalDBPanelController(panel, diChannels);
        binder.doBinding(okButtonText, cancelButtonText);
        // The listener is added after binding and before showGUI, so it is in place before the
        // dialog opens.
        panel.addPropertyChangeListener(digitalDBPanelListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, List<? extends DIChannel> diChannels, PropertyChangeListener digitalDBPanelListener, boolean closeDialogOnSignalSelection, int channel) {
        final DigitalDBPanel panel = new DigitalDBPanel();
        final DigitalDBPanelController binder = new DigitalDBPanelController(panel, diChannels);
        // The channel reaches only doBinding; showing the dialog is the same as in the other
        // overload.
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(digitalDBPanelListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }
}
