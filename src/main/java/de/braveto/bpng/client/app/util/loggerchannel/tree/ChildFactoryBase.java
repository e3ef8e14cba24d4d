/*
 * Gives every child factory a no-argument refresh that recomputes keys immediately.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import org.openide.nodes.ChildFactory;

public abstract class ChildFactoryBase<T> extends ChildFactory<T> {
    public void refresh() {
        super.refresh(true);
    }
}
