/*
 * NetBeans options controller that lazily creates a single OfflineDataOptionsPanel and forwards
 * the page lifecycle calls (update, apply, cancel, validity) to its load, store, discard and valid
 * methods. It relays each sorted-download toggle from the panel as a DOWNLOAD_MODE_CHANGE property
 * event to its listeners. The first listener is a PrefChangeNotifier found in the default Lookup.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

public final class OfflineDataOptionsPanelController extends OptionsPanelController {

    /**
     * One panel instance per controller; this controller owns it.
     */
    private OfflineDataOptionsPanel panel;
private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
public static final String DOWNLOAD_OPTIONS_ID = "DownloadOptions";
    public static final String DOWNLOAD_MODE_CHANGE = "DownloadModeChange";

    public OfflineDataOptionsPanelController() {
        
        // If the Lookup finds no notifier it returns null, and PropertyChangeSupport ignores a
        // null listener, so only listeners added later receive events.
        PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        pcs.addPropertyChangeListener(pcn);
    }
    
    public void update() {
        getPanel().load();
    }
    
    public void applyChanges() {
        getPanel().store();
    }
    
    public void cancel() {
        getPanel().discard();
    }
    
    public boolean isValid() {
        return getPanel().valid();
    }
    
    public boolean isChanged() {
        return false;
    }
    
    public HelpCtx getHelpCtx() {
        return null;
    }
    
    public JComponent getComponent(Lookup masterLookup) {
        return getPanel();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }
    
    /**
     * The panel is created on first use by any lifecycle method; its constructor already loads the
     * stored values.
     */
    private OfflineDataOptionsPanel getPanel() {
        if (panel == null) {
            panel = new OfflineDataOptionsPanel(this);
        }
        return panel;
    }
    
    void sortedDownloadChanged(boolean val) {
        Boolean newVal = val;
        // With a null old value, PropertyChangeSupport fires every time, even when the same value
        // is reported twice in a row.
        pcs.firePropertyChange(DOWNLOAD_MODE_CHANGE, null, newVal );                
    }
    
}
