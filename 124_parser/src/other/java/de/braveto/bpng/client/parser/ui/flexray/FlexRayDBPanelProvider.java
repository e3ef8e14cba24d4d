/*
 * Static entry points that open the FlexRay database form. Each overload builds a fresh
 * FlexRayDBPanel, wraps it with a FlexRayDBPanelController together with the given
 * BusDBController, and calls doBinding with the button texts. It then registers the caller's
 * listener on the panel and finally calls showGUI. The overloads differ only in whether a channel
 * goes to doBinding and whether the controller's last two flags are fixed to true or passed in by
 * the caller. Every call creates its own panel and controller, so calls share no state.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;

import java.awt.Window;
import java.beans.PropertyChangeListener;

public class FlexRayDBPanelProvider {

    /**
     * This overload binds without a channel argument and passes true for both of the controller's
     * last two flags.
     */
    public static void createAndShowGUI(String title, String okButtonText,
                                        String cancelButtonText, Window parent,
                                        BusDBController<FlexRayDBChannelEntry> controller,
                                        PropertyChangeListener flexRayDBPanelChangeListener,
                                        boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel) {
        FlexRayDBPanel panel = new FlexRayDBPanel();
        FlexRayDBPanelController binder = new FlexRayDBPanelController(panel, controller, singleSelection, showFormatPanel, true, true);
        binder.doBinding(okButtonText, cancelButtonText);
        // The listener is added after doBinding and before showGUI. It goes through the panel's
        // overridden addPropertyChangeListener, so it hears both Swing property changes and events
        // fired on the panel's own PropertyChangeSupport. A null listener is ignored by both.
        panel.addPropertyChangeListener(flexRayDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

    /**
     * This overload works like the first one but passes channel to the three-argument doBinding.
     */
    public static void createAndShowGUI(String title, String okButtonText,
                                        String cancelButtonText, Window parent,
                                        BusDBController<FlexRayDBChannelEntry> controller,
                                        PropertyChangeListener flexRayDBPanelChangeListener,
                                        boolean closeDialogOnSignalSelection, boolean singleSelection, boolean showFormatPanel, int channel) {
        FlexRayDBPanel panel = new FlexRayDBPanel();
        FlexRayDBPanelController binder = new FlexRayDBPanelController(panel, controller, singleSelection, showFormatPanel, true, true);
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(flexRayDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

    /**
     * This is the most general overload: the caller sets showSignalInfosPanel and showSignals,
     * which the other two overloads fix to true.
     */
    public static void createAndShowGUI(String title, String okButtonText,
                                        String cancelButtonText, Window parent,
                                        BusDBController<FlexRayDBChannelEntry> controller,
                                        PropertyChangeListener flexRayDBPanelChangeListener,
                                        boolean closeDialogOnSignalSelection,
                                        boolean singleSelection, boolean showFormatPanel,
                                        boolean showSignalInfosPanel, boolean showSignals,
                                        int channel) {
        FlexRayDBPanel panel = new FlexRayDBPanel();
        FlexRayDBPanelController binder = new FlexRayDBPanelController(panel, controller, singleSelection, showFormatPanel, showSignalInfosPanel, showSignals);
        binder.doBinding(okButtonText, cancelButtonText, channel);
        panel.addPropertyChangeListener(flexRayDBPanelChangeListener);
        binder.showGUI(title, parent, closeDialogOnSignalSelection);
    }

}
