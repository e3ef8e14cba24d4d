/*
 * Links two CoupledItems to each other for a task: subclasses locate the two items through a
 * Lookup and a task ID, and initialize points each item at the other.
 */
package de.braveto.bpng.client.configmanager.api.model;

import org.openide.util.Lookup;

public abstract class Coupling {
    protected abstract CoupledItem findFirst(Lookup channelProviderLookup, int taskID);

    protected abstract CoupledItem findSecond(Lookup channelProviderLookup, int taskID);

    /**
     * Both items are checked before either is linked, so an item already coupled, as on a repeated
     * call, throws IllegalStateException and leaves both unchanged; neither find method may return
     * null.
     */
    public void initialize(Lookup channelProviderLookup, int taskID) {
        CoupledItem first = findFirst(channelProviderLookup, taskID);
        CoupledItem second = findSecond(channelProviderLookup, taskID);
        assertOnlyOneCoupling(first);
        assertOnlyOneCoupling(second);

        first.setCoupledItem(second);
        second.setCoupledItem(first);
    }

    private void assertOnlyOneCoupling(CoupledItem item) {
        if (item.getCoupledItem() != null) {
            throw new IllegalStateException("Multiple couplings defined for " + item.getName());
        }
    }
}
