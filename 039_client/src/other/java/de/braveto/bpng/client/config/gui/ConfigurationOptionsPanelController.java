/*
 * Adapts one configuration panel to a NetBeans options page: the update, apply, cancel, validity
 * and component callbacks delegate to a lazily created panel, and warning-dialog option changes
 * reported by the panel are refired to this controller's listeners. The panel sits in a static
 * field, so all controller instances share it, and only the controller that created it is
 * registered for its events.
 */
package de.braveto.bpng.client.config.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Controller of the configuration options panel: loads, stores and discards
 * the GUI configuration options and forwards their changes.
 */

public class ConfigurationOptionsPanelController extends OptionsPanelController implements PropertyChangeListener {

    public static final String CONFIGURATION_OPTIONS_ID = "ConfigurationOptions";
    public static final String SHOW_WARNING_DIALOGS_OPTION = "ShowWarningDialogs";
    private static ConfigurationOptionsPanel panel;
    /**
     * Holds the listeners added through this controller; property events are fired through it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public void update() {
        getPanel().load();
    }

    @Override
    public void applyChanges() {
        getPanel().store();
    }

    @Override
    public void cancel() {
        getPanel().discard();
    }

    @Override
    public boolean isValid() {
        return getPanel().isValid();
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public org.openide.util.HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public JComponent getComponent(Lookup lkp) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        this.pcs.addPropertyChangeListener(pl);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pl) {
        this.pcs.removePropertyChangeListener(pl);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the warning-dialog option is forwarded; events for any other property name are
        // dropped.
        switch (evt.getPropertyName()) {
            case ConfigurationOptionsPanelController.SHOW_WARNING_DIALOGS_OPTION:
                // Refires the panel's own event object, so listeners see the panel's source and
                // its old and new values.
                this.pcs.firePropertyChange(evt);
                break;
        }
    }

    private ConfigurationOptionsPanel getPanel() {
        // Created on first use, which also registers this controller with the panel once.
        if (panel == null) {
            panel = new ConfigurationOptionsPanel();
            panel.addPropertyChangeListener(this);
        }
        return panel;
    }

}
