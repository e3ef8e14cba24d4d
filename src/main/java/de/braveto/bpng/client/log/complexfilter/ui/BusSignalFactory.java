/*
 * Builds the child nodes for one bus category of a Filter, turning each DBSignalConfigEntry in the
 * list the bus selects into a BusSignalNode. The constructor attaches a listener to that same
 * list. Any addition or removal starts or restarts a refresh thread through its holder. That
 * thread posts a refresh of this factory to the Swing event thread, so createKeys reads the list
 * again.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.global.BusID;

import java.util.List;

import javax.swing.SwingUtilities;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class BusSignalFactory extends ChildFactory<DBSignalConfigEntry> {

    private final ComplexFilter complexFilter;
    private final Filter filter;
    private final ExplorerManager explorerManager;
    private final BusID bus;

    public BusSignalFactory(Filter filter, ComplexFilter complexFilter, ExplorerManager explorer, BusID bus) {
        this.complexFilter = complexFilter;
        this.filter = filter;
        this.explorerManager = explorer;
        this.bus = bus;

        // The bus chooses which of the filter's five signal lists is watched, and createKeys must
        // pick the same list for each value or the nodes would not follow changes. A bus value
        // outside the five cases fails with an AssertionError.
        switch (this.bus) {
            case ANALOG:
                this.filter.getAnalogFilterList().addObservableListListener(new SignalListChangedListener<DBSignalConfigEntry>());
                break;
            case CAN:
                this.filter.getCanFilterList().addObservableListListener(new SignalListChangedListener<DBSignalConfigEntry>());
                break;
            case FLEX_RAY:
                this.filter.getFlexRayFilterList().addObservableListListener(new SignalListChangedListener<DBSignalConfigEntry>());
                break;
            case GPIO:
                this.filter.getDigitalFilterList().addObservableListListener(new SignalListChangedListener<DBSignalConfigEntry>());
                break;
            case LIN:
                this.filter.getLinFilterList().addObservableListListener(new SignalListChangedListener<DBSignalConfigEntry>());
                break;
            default:
                throw new AssertionError(this.bus.name());
        }
    }

    @Override
    protected boolean createKeys(List<DBSignalConfigEntry> list) {
        switch (bus) {
            case ANALOG:
                // Copies the current entries as keys; returning true tells the ChildFactory the
                // key list is complete.
                list.addAll((filter.getAnalogFilterList()));
                break;
            case CAN:
                list.addAll((filter.getCanFilterList()));
                break;
            case FLEX_RAY:
                list.addAll((filter.getFlexRayFilterList()));
                break;
            case GPIO:
                list.addAll((filter.getDigitalFilterList()));
                break;
            case LIN:
                list.addAll((filter.getLinFilterList()));
                break;
            default:
                throw new AssertionError(bus.name());
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(DBSignalConfigEntry f) {
        // Each node gets the owning Filter and ComplexFilter so its delete action and channel
        // property can work on them.
        return new BusSignalNode(f, filter, complexFilter, explorerManager);
    }

    /**
     * The type parameter is named like the imported DBSignalConfigEntry class and hides it inside
     * this listener. Only additions and removals trigger a refresh, since those change the set of
     * keys.
     */
    private class SignalListChangedListener<DBSignalConfigEntry> extends ObservableListAdapter<DBSignalConfigEntry> {

        final RefreshThread.RefreshThreadHolder thread;

        public SignalListChangedListener() {
            // Each listener owns its own holder, seeded with one refresh thread that
            // startOrRestart then drives.
            thread = new RefreshThread.RefreshThreadHolder(new StartRefreshBufferThread());
        }

        @Override
        protected void elementAdded(DBSignalConfigEntry addedElement) {
            refresh();
        }

        @Override
        protected void elementRemoved(DBSignalConfigEntry removedElement) {
            refresh();
        }

        private void refresh() {
            thread.startOrRestart();
        }
    }

    private class StartRefreshBufferThread extends RefreshThread {

        public StartRefreshBufferThread() {
            super(20, 10L);
        }

        @Override
        protected void threadCode() {
            // The refresh is posted to the Swing event thread rather than run on the worker;
            // refresh(true) asks the ChildFactory to recompute its keys immediately.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    BusSignalFactory.this.refresh(true);
                }
            });
        }

        @Override
        protected RefreshThread createNewInstance() {
            return new StartRefreshBufferThread();
        }

    }

}
