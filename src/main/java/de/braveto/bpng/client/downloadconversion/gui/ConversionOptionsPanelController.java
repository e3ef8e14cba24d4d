package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.nativelib.DatabaseAssignment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Conversion options page controller (opened with the id {@link #CONVERSION_OPTIONS_ID}). It hands
 * load, store and discard to the {@link ConversionOptionsPanel} and is told by the panel and its
 * sub panels whenever a setting was edited.
 */
public final class ConversionOptionsPanelController extends OptionsPanelController implements PropertyChangeListener {

    public final static String CONVERSION_OPTIONS_ID = "ConversionOptions";

    private ConversionOptionsPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean changed = false;

    @Override
    public void update() {
        getPanel().load();
        // Freshly loaded settings count as unchanged until the panel reports an edit.
        changed = false;
    }

    @Override
    public void applyChanges() {
        getPanel().store();
        // Stored settings count as unchanged, so the next edit fires PROP_CHANGED again.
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
    public JComponent getComponent(final Lookup masterLookup) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * Created lazily, so the panel (which asks the client library for the conversion formats) is
     * only built when the page is shown.
     */
    private ConversionOptionsPanel getPanel() {
        if (panel == null) {
            panel = new ConversionOptionsPanel(this);
        }
        return panel;
    }

    /**
     * The database assignments as currently edited in the panel, not yet stored.
     */
    Set<DatabaseAssignment> getCurrentDatabaseProperties() {
        return getPanel().getCurrentDatabaseProperties();
    }

    /**
     * Called by the panels after every edit and validation pass.
     */
    void changed() {
        // PROP_CHANGED goes out only on the first edit after a load or store; later edits just
        // keep the flag set.
        if (!changed) {
            changed = true;
            pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, false, true);
        }
        // Old and new values are both null, so PropertyChangeSupport always fires this event;
        // equal non-null values would be dropped as unchanged.
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, null, null);
    }

    /**
     * Events of the database assignment panel: a changed database of a channel is passed on to the
     * pseudo message settings, which depend on the assigned databases.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (DatabaseChannelPanel.DATABASE_ASSIGNMENT_CHANGED.equals(evt.getPropertyName())) {
            // The event's new value must be the channel index as an Integer; any other type throws
            // ClassCastException here.
            final Integer channelIndex = (Integer) evt.getNewValue();
            // Deferred to a later turn of the event queue, so the change is handled only after the
            // code firing the event has returned.
            SwingUtilities.invokeLater(() -> {
                getPanel().onDbcAssignmentChange(channelIndex);
                changed();
            });
        }
    }
}
