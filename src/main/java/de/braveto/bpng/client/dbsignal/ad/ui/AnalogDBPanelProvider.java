package de.braveto.bpng.client.dbsignal.ad.ui;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Creates and shows an instance of the Analog DBSignal UI panel
 * 
 *
 */
public class AnalogDBPanelProvider
{

    /**
     * Creates and shows a new analog DBSignal UI panel
     * 
     * @param dialogTitle
     *            Title of the window
     * @param okButtonText
     *            Text of the APPROVE button
     * @param cancelButtonText
     *            Text of the CANCEL button
     * @param parent
     *            Window to which the dialog belongs
     * @param aiChannels
     *            available analog input channels
     * @param analogDBPanelListener
     *            PropertyChangeListener which is called when the APPROVE button is pressed a new
     *            input is selected
     * @param closeDialogOnSignalSelection
     *            Defines if the dialog will be closed, if the user selects a new input
     * @param showFormatPanel
     *            flag to indicate, if the signal format panel (selecting the format e. g. decimal)
     *            is to be shown
     */
    public static void createAndShowGUI(String dialogTitle, String okButtonText,
        String cancelButtonText, Window parent, List<ChannelChooserEntry> aiChannels,
        PropertyChangeListener analogDBPanelListener, boolean closeDialogOnSignalSelection, boolean showFormatPanel)
    {
        // Creates a dialog offering every channel in aiChannels.
        final AnalogDBPanel panel = new AnalogDBPanel();
        AnalogDBPanelController binder = new AnalogDBPanelController(panel, aiChannels, showFormatPanel);
        binder.doBinding(okButtonText, cancelButtonText);
        // The listener is attached before the dialog is shown, so it receives every approved
        // signal, including the first.
        panel.addPropertyChangeListener(analogDBPanelListener);
        binder.showGUI(dialogTitle, parent, closeDialogOnSignalSelection);
    }

    /**
     * Creates and shows a new analog DBSignal UI panel
     * 
     * @param dialogTitle
     *            Title of the window
     * @param okButtonText
     *            Text of the APPROVE button
     * @param cancelButtonText
     *            Text of the CANCEL button
     * @param parent
     *            Window to which the dialog belongs
     * @param aiChannels
     *            available analog input channels
     * @param analogDBPanelListener
     *            PropertyChangeListener which is called when the APPROVE button is pressed a new
     *            input is selected
     * @param closeDialogOnSignalSelection
     *            Defines if the dialog will be closed, if the user selects a new input
     * @param showFormatPanel
     *            flag to indicate, if the signal format panel (selecting the format e. g. decimal)
     *            is to be shown
     * @param channelID
     *            the only channel which is offered in the channel chooser
     */
    public static void createAndShowGUI(String dialogTitle, String okButtonText,
        String cancelButtonText, Window parent, List<ChannelChooserEntry> aiChannels,
        PropertyChangeListener analogDBPanelListener, boolean closeDialogOnSignalSelection, boolean showFormatPanel,
        int channelID)
    {
        // Creates a dialog limited to channelID; if no entry in aiChannels has that channel, the
        // chooser stays empty.
        final AnalogDBPanel panel = new AnalogDBPanel();
        AnalogDBPanelController binder = new AnalogDBPanelController(panel, aiChannels, showFormatPanel);
        binder.doBinding(okButtonText, cancelButtonText, channelID);
        panel.addPropertyChangeListener(analogDBPanelListener);
        binder.showGUI(dialogTitle, parent, closeDialogOnSignalSelection);
    }

}
