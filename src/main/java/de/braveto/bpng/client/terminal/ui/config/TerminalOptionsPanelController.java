/*
 * Connects a terminal options panel, built on first use, to the NetBeans Options dialog by passing
 * load, store, cancel and validity calls to it and keeping a dirty flag. A static ChangeHandler
 * holds whichever controller was last set on it, so code without a controller reference can report
 * edits, which mark that controller changed and notify its listeners.
 */
package de.braveto.bpng.client.terminal.ui.config;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

public final class TerminalOptionsPanelController extends OptionsPanelController {
    public static final String TERMINAL_OPTIONS_ID = "TerminalOptions";
    private TerminalOptionsPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean changed;
    public static ChangeHandler changeHandler = null;
    
    /**
     * Creates the shared handler on first call and returns that same instance afterwards.
     */
    public static ChangeHandler getChangeHandler(){
        if (changeHandler == null) {
            changeHandler = new ChangeHandler();
        }
        return changeHandler;
    }

    /**
     * Replaces any earlier registration, so handler reports reach the newest controller.
     */
    public TerminalOptionsPanelController() {
        getChangeHandler().setController(this);
    }

    @Override
    public void update() {
        getPanel().load();
        // Freshly loaded values count as unchanged until the next edit.
        changed = false;
    }

    @Override
    public void applyChanges() {
        getPanel().store();
        changed = false;
    }

    @Override
    public void cancel() {
        getPanel().onCancel();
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
        if(pcs != null){
            pcs.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * The panel is built once and receives this controller.
     */
    private TerminalOptionsPanel getPanel() {
        if (panel == null) {
            panel = new TerminalOptionsPanel(this);
        }
        return panel;
    }

    void changed() {
        changed = true;
        // A null old value makes the event fire even when the flag was already true.
        pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, null, changed);
        // With both values null the event always fires, so listeners query isValid again.
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, null, null);
    }
    
    public static class ChangeHandler {
        private TerminalOptionsPanelController controller = null;

        public void setController(TerminalOptionsPanelController ctrlr) {
            controller = ctrlr;
        }

        public void changed() {
            // Reports made before any controller is registered are dropped.
            if (controller != null) {
                controller.changed();
            }
        }
    }
}
