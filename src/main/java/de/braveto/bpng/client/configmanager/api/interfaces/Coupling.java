package de.braveto.bpng.client.configmanager.api.interfaces;

import org.openide.util.Lookup;

/**
 * Abstract class for node item couplings that couples two CoupledItems with each other.
 *
 * Implementation details for couplings are left to concrete instances, which resolve their associated items via
 * the given lookup.
 */
public abstract class Coupling {

    /**
     *
     * @param channelProviderLookup lookup instance to search in
     * @param packageID package ID of the current device
     *
     * @return the first {@link CoupledItem} found in the Lookup
     */
    protected abstract CoupledItem findFirst(Lookup channelProviderLookup, int packageID);

    /**
     *
     * @param channelProviderLookup lookup instance to search in
     * @param packageID package ID of the current device
     *
     * @return the second {@link CoupledItem} found in the Lookup
     */
    protected abstract CoupledItem findSecond(Lookup channelProviderLookup, int packageID);

    /**
     * Links the two items found for the package to each other; it fails before changing either
     * item if one of them is already coupled.
     */
    public void initialize(final Lookup channelProviderLookup, final int packageID) {
        final CoupledItem first = findFirst(channelProviderLookup, packageID);
        final CoupledItem second = findSecond(channelProviderLookup, packageID);

        // Both checks run before either link is set, so a failure leaves both items unchanged.
        assertOnlyOneCoupling(first);
        assertOnlyOneCoupling(second);

        first.setCoupledItem(second);
        second.setCoupledItem(first);
    }

    /**
     * Throws IllegalStateException when the item already has a coupled item, so an item can never
     * be part of two couplings.
     */
    private void assertOnlyOneCoupling(final CoupledItem item) {
        if (item.getCoupledItem() != null) {
            throw new IllegalStateException("Multiple couplings defined for " + item.getName());
        }
    }
}
