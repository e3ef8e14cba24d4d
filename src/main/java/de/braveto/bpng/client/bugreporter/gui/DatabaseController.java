/*
 * Holds the time range and text filter shared by database views and reruns the subclass query
 * whenever either changes. Model swaps are broadcast to registered property change listeners.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.TMRange;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.table.TableModel;

public abstract class DatabaseController implements PropertyChangeable {

    /**
     * Defaults to 0..Long.MAX_VALUE, which the access subclass treats as no time restriction.
     */
    private TMRange<Long> timeRange;
    private String filterTerm;

    public DatabaseController() {
        timeRange = new TMRange<>(0L, Long.MAX_VALUE);
    }

    public final void removeTimeRange() {
        setTimeRange(new TMRange<>(0L, Long.MAX_VALUE));
    }

    /**
     * Null resets to the unrestricted range through removeTimeRange, which calls back here with a
     * non-null range, so the query still runs exactly once.
     */
    public final void setTimeRange(final TMRange<Long> timeRange) {
        if (timeRange == null) {
            removeTimeRange();
            return;
        }
        this.timeRange = timeRange;
        queryCurrentItems();
    }

    protected final TMRange<Long> getTimeRange() {
        return timeRange;
    }

    /**
     * The term is stored as given, including null, before the query reruns.
     */
    public final void setFilterTerm(final String filterTerm) {
        this.filterTerm = filterTerm;
        queryCurrentItems();
    }

    protected final String getFilterTerm() {
        return filterTerm;
    }

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected abstract void queryCurrentItems();

    protected abstract void initialize(final String path);

    protected final void firePropertyChange(final String propertyName,
            final TableModel oldModel, final TableModel newModel) {
        pcs.firePropertyChange(propertyName, oldModel, newModel);
    }

    @Override
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    abstract protected TMRange<Long> getTimeRangeOfDatabase();
}
