/*
 * Supplies the children of a node tree from the CAN signal list of a web-app configuration.
 * createKeys copies the current signals as keys, and createNodeForKey wraps each one in a
 * CanSignalNode that shares this factory's container and explorer manager. A listener registered
 * in the constructor calls refresh whenever a signal is added or removed, so the keys are rebuilt
 * from the list.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.config.model.globals.CanSignal;
import de.braveto.bpng.client.log.webapp.model.CanSignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Creates nodes of CAN signals in the model and observes changes to the {@link #canContainer}.
 */
class CanSignalFactory extends ChildFactory<CanSignal> {

    private final CanSignalList canContainer;
    private final ExplorerManager explorerManager;

    public CanSignalFactory(WebAppConfiguration webApp, ExplorerManager explorerManager) {
        this.canContainer = webApp.getCANSignals();
        this.explorerManager = explorerManager;

        // Bind to following changes to the canContainer and refresh view on changes.
        ObservableList<CanSignal> list = webApp.getCANSignals().getSignalList();
        list.addObservableListListener(new ObservableListAdapter<CanSignal>() {
            @Override
            protected void elementAdded(CanSignal added) {
                // refresh(true) asks ChildFactory to recompute the keys immediately instead of in
                // the background.
                refresh(true);
            }

            @Override
            protected void elementRemoved(CanSignal removed) {
                refresh(true);
            }
        });
    }

    @Override
    protected boolean createKeys(List<CanSignal> list) {
        list.addAll(canContainer.getSignalList());
        // Returning true tells ChildFactory the key list is complete, so createKeys is not called
        // again until the next refresh.
        return true;
    }

    @Override
    protected Node createNodeForKey(CanSignal key) {
		return new CanSignalNode(key, canContainer, explorerManager);
	}
}
