/*
 * Static entry points that build an Ethernet signal database dialog and show it. Each overload
 * creates a fresh panel and controller, binds the controller with the button texts, attaches the
 * caller's listener to the panel and finally calls showGUI. The first overload binds without a
 * channel, while the other two pass one channel to doBinding. Only the last lets the caller set
 * the signal info panel and signal visibility; the other two fix both to true.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;

import java.awt.Window;
import java.beans.PropertyChangeListener;

public class EthernetDBPanelProvider {
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, BusDBController<EthernetDBChannelEntry> controller, PropertyChangeListener ethernetDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel) {
        EthernetDBPanel panel = new EthernetDBPanel();
        // The last two constructor arguments are showSignalPanel and showSignals, both fixed to
        // true here.
        EthernetDBPanelController binder = new EthernetDBPanelController(panel, controller, singleSelection, showFormatPanel, true, true);
        binder.doBinding(okButtonText, cancelButtonText);
        // The listener is added after binding and before showGUI, so it is registered before the
        // dialog is shown.
        panel.addPropertyChangeListener(ethernetDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, BusDBController<EthernetDBChannelEntry> controller, PropertyChangeListener ethernetDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel, int channel) {
        EthernetDBPanel panel = new EthernetDBPanel();
        EthernetDBPanelController binder = new EthernetDBPanelController(panel, controller, singleSelection, showFormatPanel, true, true);
        // The binding is the only difference from the first overload: here the channel is passed
        // on to doBinding.
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(ethernetDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parent, BusDBController<EthernetDBChannelEntry> controller, PropertyChangeListener ethernetDBPanelChangeListener, boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel, boolean showSignalInfosPanel, boolean showSignals, int channel) {
        EthernetDBPanel panel = new EthernetDBPanel();
        // Unlike the other overloads, the caller decides whether the signal info panel and the
        // signals are shown.
        EthernetDBPanelController binder = new EthernetDBPanelController(panel, controller, singleSelection, showFormatPanel, showSignalInfosPanel, showSignals);
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(ethernetDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }
}
