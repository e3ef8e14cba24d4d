/*
 * NetBeans ChildFactory that turns every signal in every signal list of a web app configuration
 * into a BusSignalNode. The constructor attaches one listener to each list; on any add or remove
 * that listener debounces refreshes through a background thread, which waits until about 200 ms
 * pass without a further change and then calls refresh(true) on the Swing event thread. Only the
 * list objects returned by getAllSignalLists at construction time are observed.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.log.webapp.model.SignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.List;

import javax.swing.SwingUtilities;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class BusSignalFactory extends ChildFactory<BusSignal>
{
    private final WebAppConfiguration webApp;

    private final ExplorerManager explorerManager;

    public BusSignalFactory(WebAppConfiguration webApp, ExplorerManager explorerManager)
    {
        this.webApp = webApp;
        this.explorerManager = explorerManager;
        // getAllSignalLists creates missing lists on demand, so every list here is non-null and
        // gets its own listener.
        for (SignalList list: webApp.getAllSignalLists()) {

            list.getSignalList().addObservableListListener(
                    new SignalListChangedListener<BusSignal>()
                    );
        }
    }


    @Override
    protected boolean createKeys(List<BusSignal> keyList)
    {
        // Keys follow the list order of getAllSignalLists, so nodes appear grouped by list type in
        // that order.
        for (SignalList signalList: webApp.getAllSignalLists()) {

            keyList.addAll(signalList.getSignalList());
        }
        // Returning true tells ChildFactory the key list is complete in this single pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(BusSignal key)
    {
        // Each node gets the configuration and explorer manager too, so it can act on the
        // configuration and on the explorer's selection.
        return new BusSignalNode(key, webApp, explorerManager);
    }

    /**
     * Each list has its own listener instance and therefore its own debounce thread.
     */
    private class SignalListChangedListener<T extends BusSignal> extends ObservableListAdapter<T> {

        /**
         * Last debounce thread started by this listener; null until the first change.
         */
        StartRefreshBufferThread thread;
        @Override
        protected void elementAdded(T addedElement)
        {
            refresh();
        }

        @Override
        protected void elementRemoved(T removedElement)
        {
            refresh();
        }


        private void refresh() {

            // A new thread is started only when none is running; otherwise the running one has its
            // countdown reset, so a burst of changes yields one refresh.
            if (thread == null || thread.isFinished) {
                thread = new StartRefreshBufferThread();
                thread.start();
            }
            else {
                thread.reStart();
            }
        }
    }

    private class StartRefreshBufferThread extends Thread {

        /**
         * Guards loopCnt, which is read by the debounce thread and reset from the listener's
         * thread.
         */
        final Object loopCntLock = new Object();
        int loopCnt = 0;
        /**
         * With 10 ms sleeps, 20 passes give a quiet period of roughly 200 ms before the refresh.
         */
        final int maxCnt = 20;
        boolean isFinished = false;

        public void run() {

            // Each pass sleeps about 10 ms then counts one step; a reset to 0 from reStart
            // restarts the 20-step countdown.
            while (true) {
                 try
                {
                    Thread.sleep(10);
                }
                catch (InterruptedException ex)
                {
                }

                synchronized (loopCntLock) {
                    loopCnt++;
                    if (loopCnt >= maxCnt) {
                        break;
                    }
                }
            }

            // refresh(true) is the enclosing factory's refresh, scheduled on the Swing event
            // thread so nodes are rebuilt there.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    refresh(true);
                }
            });

            // Set only after the refresh is queued; from then on the listener starts a fresh
            // thread instead of resetting this one.
            isFinished = true;
        }

        public boolean reStart() {

            boolean success = false;

            // A finished thread is not reset and false is returned; the caller in refresh does not
            // inspect this result.
            if (!isFinished) {
                synchronized (loopCntLock) {
                    loopCnt = 0;
                }
                success = true;
            }
            return success;
        }

    }


}
