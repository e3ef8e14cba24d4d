/*
 * Connects the online monitor options panel to the NetBeans options framework. The panel is
 * created lazily in a static field and the controller listens to it. Every event from the panel
 * marks the settings as changed and is re-fired as PROP_CHANGED and PROP_VALID, also reaching the
 * PrefChangeNotifier registered in the constructor. update and applyChanges load or store the
 * panel and reset the flag, while cancel only discards.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

public final class OnlineMonitorOptionsPanelController extends OptionsPanelController implements PropertyChangeListener {

    public static final String ONLINE_MONITOR_OPTIONS_ID = "OnlineMonitor";

    /**
     * Static, so every controller instance reuses the panel made by the first, which keeps that
     * first controller as constructor argument and listener.
     */
    private static OnlineMonitorOptionPanel panel;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    // indicates that a value has changed
    private boolean changed;

    public static final String MONITOR_SAVED_FORMAT_CHANGE = "MonitorSavedFormatChange"; // NOI18N

    /**
     * Creates an OnlineOptionsPanelController.
     */
    public OnlineMonitorOptionsPanelController() {
        PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        this.pcs.addPropertyChangeListener(pcn);
    }

    @Override
    public void update() {
        getPanel().load();
        // Reset after loading, so isChanged reports false until the panel fires its next event.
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
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public JComponent getComponent(Lookup masterLookup) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.pcs.removePropertyChangeListener(l);
    }

    private OnlineMonitorOptionPanel getPanel() {
        if (panel == null) {
            // The listener is added only here, once per panel.
            panel = new OnlineMonitorOptionPanel(this);
            panel.addPropertyChangeListener(this);
        }
        return panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        String propName = evt.getPropertyName();
        switch (propName) {
            case "OnlineMonitorSettingsChanged":
                changed = true;
                break;
            default:
                break;
        }
        // Reached for every event name, not only OnlineMonitorSettingsChanged, because changed()
        // sets the flag itself.
        changed();
    }

    void changed() {
        changed = true;
        // The flag was just set to true, so both events carry old value false and new value true.
        pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, !changed, changed);
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, !changed, changed);
    }

}
