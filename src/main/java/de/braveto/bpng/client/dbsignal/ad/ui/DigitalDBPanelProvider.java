package de.braveto.bpng.client.dbsignal.ad.ui;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Builds a fresh panel and controller for each call and shows them as a dialog.
 */
public class DigitalDBPanelProvider {
    /**
     * Create the and show gui.
     *
     * @param title the title
     * @param okButtonText the ok button text
     * @param cancelButtonText the cancel button text
     * @param parentFrame the parent frame
     * @param diChannels the di channels
     * @param analogDBPanelListener the analog db panel listener
     * @param closeDialogOnSignalSelection whether the dialog closes when the ok button is pressed
     */
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parentFrame,
                                        List<ChannelChooserEntry> diChannels, PropertyChangeListener analogDBPanelListener,
                                        boolean closeDialogOnSignalSelection) {

        DigitalDBPanel panel = new DigitalDBPanel();
        DigitalDBPanelController binder = new DigitalDBPanelController(panel, diChannels);
        binder.doBinding(okButtonText, cancelButtonText);
        // The listener is attached after binding but before the dialog is shown, so it receives
        // every approve event.
        panel.addPropertyChangeListener(analogDBPanelListener);

        binder.showGUI(title, parentFrame, closeDialogOnSignalSelection);
    }

    /**
     * Create the and show gui.
     *
     * @param title the title
     * @param okButtonText the ok button text
     * @param cancelButtonText the cancel button text
     * @param parentFrame the parent frame
     * @param diChannels the di channels
     * @param analogDBPanelListener the analog db panel listener
     * @param closeDialogOnSignalSelection whether the dialog closes when the ok button is pressed
     * @param channel the channel offered in the channel chooser
     */    
    public static void createAndShowGUI(String title, String okButtonText, String cancelButtonText, Window parentFrame,
                                        List<ChannelChooserEntry> diChannels, PropertyChangeListener analogDBPanelListener,
                                        boolean closeDialogOnSignalSelection, int channel) {

        DigitalDBPanel panel = new DigitalDBPanel();
        DigitalDBPanelController binder = new DigitalDBPanelController(panel, diChannels);
        // Restricts the chooser to entries up to the one with the given channel; see
        // initChannelChooser.
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(analogDBPanelListener);

        binder.showGUI(title, parentFrame, closeDialogOnSignalSelection);
    }
}
