/*
 * Connects the offline data options panel to the NetBeans options dialog. The panel is created on
 * first use, and load, store, discard and validity checks are forwarded to it. The controller
 * listens to the panel and keeps a changed flag, which update and applyChanges reset. Its own
 * PropertyChangeSupport carries events to the dialog's listeners and to the PrefChangeNotifier
 * registered at construction. These events include the download mode change fired by
 * sortedDownloadChanged.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Offline data options page controller
 * <p/>
 * 
 */
public final class OfflineDataOptionsPanelController extends OptionsPanelController implements
        PropertyChangeListener {

    /**
     * One panel instance per controller; this controller owns it as listener and parent.
     */
    private OfflineDataOptionsPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public final static String DOWNLOAD_OPTIONS_ID = "DownloadOptions";

    public final static String DOWNLOAD_MODE_CHANGE = "DownloadModeChange";

    private boolean changed = false;

    public OfflineDataOptionsPanelController() {
        // If no PrefChangeNotifier is registered, the lookup returns null, and
        // PropertyChangeSupport ignores a null listener without error.
        final PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        pcs.addPropertyChangeListener(pcn);
    }

    @Override
    public void update() {
        getPanel().load();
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
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public JComponent getComponent(final Lookup masterLookup) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener l) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * The first call, whether from update, getComponent or any other method, creates the single
     * panel and subscribes this controller to its property changes.
     */
    private OfflineDataOptionsPanel getPanel() {
        if (panel == null) {
            panel = new OfflineDataOptionsPanel(this);
            panel.addPropertyChangeListener(this);
        }
        return panel;
    }

    /**
     * Notifies {@link PrefChangeNotifier}.
     * 
     * @param val
     *            New value of the flag.
     */
    void sortedDownloadChanged(final boolean val) {
        // The old value is null, so the event is delivered even when the same flag value is sent
        // twice in a row.
        pcs.firePropertyChange(DOWNLOAD_MODE_CHANGE, null, val);
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
        case "OfflineDataSettingsChanged":
            changed = true;
            break;
        }
    }

    void changed() {
        changed = true;
        // The old and new values are false and true, which differ, so PropertyChangeSupport does
        // not drop either event as unchanged.
        pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, !changed, changed);
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, !changed, changed);
    }

}
