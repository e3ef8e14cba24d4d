/*
 * Plugs the options panel into the IDE options dialog as a sub-page through the registration
 * annotations. It hands out one lazily created panel and routes the dialog's update, apply and
 * cancel calls to the panel's load, store and discard. Panel check box events reach
 * propertyChange, which forwards them to the dialog's listeners and marks the page as changed.
 */
package de.braveto.bpng.client.config.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

@OptionsPanelController.SubRegistration(
        displayName = "#AdvancedOption_DisplayName_ConfigurationOptions",
        keywords = "#AdvancedOption_Keywords_ConfigurationOptions",
        keywordsCategory = "ConfigurationOptions"
)
@org.openide.util.lookup.ServiceProvider(service = OptionsPanelController.class, position = 4117)
@org.openide.util.NbBundle.Messages({"AdvancedOption_DisplayName_ConfigurationOptions=Advanced",
    "AdvancedOption_Keywords_ConfigurationOptions=ConfigurationOptions"})
public class ConfigurationOptionsPanelController extends OptionsPanelController implements PropertyChangeListener {

    public static final String CONFIGURATION_OPTIONS_ID = "ConfigurationOptions";
    // Preference key that the panel uses to read and write the warnings check box.
    public static final String SHOW_WARNING_DIALOGS_OPTION = "ShowWarningDialogs";

    // Static, so every controller instance shares one panel; only the first getPanel call creates
    // it and adds a listener.
    private static ConfigurationOptionsPanel panel;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean changed = false;

    void changed() {
        changed = true;
        // Old value is !changed, which is false here, so both events report a false-to-true
        // transition and are always delivered.
        pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, !changed, changed);
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, !changed, changed);
    }

    @Override
    public void update() {
        getPanel().load();
        // Cleared after load because freshly loaded values match the stored ones.
        changed = false;
    }

    @Override
    public void applyChanges() {
        getPanel().store();
        changed = false;
    }

    @Override
    public void cancel() {
        getPanel().discard();
    }

    @Override
    public boolean isValid() {
        return getPanel().valid();
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public JComponent getComponent(Lookup lkp) {
        return getPanel();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(pl);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pl) {
        pcs.removePropertyChangeListener(pl);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the two panel properties are forwarded unchanged. changed() runs after the switch
        // for any event name, so every event marks the page as changed and valid.
        switch (evt.getPropertyName()) {
            case ConfigurationOptionsPanel.PROP_SHOW_CONFIG_WARNINGS:
            case ConfigurationOptionsPanel.PROP_SHOW_FEATURE_MANUAL_HINT:
                pcs.firePropertyChange(evt);
                changed = true;
                break;
            default:
                break;
        }
        changed();
    }

    private ConfigurationOptionsPanel getPanel() {
        // Lazy creation happens once, so this controller registers as a listener exactly once.
        if (panel == null) {
            panel = new ConfigurationOptionsPanel();
            panel.addPropertyChangeListener(this);
        }
        return panel;
    }
}
