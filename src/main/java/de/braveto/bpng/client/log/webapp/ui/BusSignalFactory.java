/*
 * Builds one BusSignalNode per signal across all signal lists of the web app configuration and
 * keeps those nodes current. The constructor attaches a listener to each list. Any add or remove
 * makes that listener start or restart its RefreshThread through a holder. When the thread runs,
 * it schedules refresh(true) on the Swing event thread, which makes ChildFactory call createKeys
 * again and rebuild the nodes.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.log.webapp.model.SignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.List;

import javax.swing.SwingUtilities;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class BusSignalFactory extends ChildFactory<BusSignal> {

	private final WebAppConfiguration webApp;
	private final ExplorerManager explorerManager;

	public BusSignalFactory(WebAppConfiguration webApp, ExplorerManager explorerManager) {
		this.webApp = webApp;
		this.explorerManager = explorerManager;
		// Only lists returned at construction time get a listener. Each listener has its own
		// thread holder, so refreshes are started per list.
		for (SignalList list : webApp.getAllSignalLists()) {
			list.getSignalList().addObservableListListener(new SignalListChangedListener<BusSignal>());
		}

	}

	@Override
	protected boolean createKeys(List<BusSignal> keyList) {
		for (SignalList signalList : webApp.getAllSignalLists()) {
			keyList.addAll(signalList.getSignalList());
		}
		return true;
	}

	@Override
	protected Node createNodeForKey(BusSignal key) {
		return new BusSignalNode(key, webApp, explorerManager);

	}

	private class SignalListChangedListener<T extends BusSignal> extends ObservableListAdapter<T> {

		final RefreshThread.RefreshThreadHolder thread;

		public SignalListChangedListener() {
			thread = new RefreshThread.RefreshThreadHolder(new StartRefreshBufferThread());
		}

		@Override
		protected void elementAdded(T addedElement) {
			refresh();
		}

		@Override
		protected void elementRemoved(T removedElement) {
			refresh();
		}

		private void refresh() {
			thread.startOrRestart();
		}
	}

	private class StartRefreshBufferThread extends RefreshThread {

		StartRefreshBufferThread() {
			super(20, 10L);

		}

		@Override
		protected void threadCode() {
			// Key and node work is pushed onto the Swing event thread rather than done on the
			// refresh thread.
			SwingUtilities.invokeLater(
					new Runnable() {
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
