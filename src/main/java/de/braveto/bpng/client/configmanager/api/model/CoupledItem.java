package de.braveto.bpng.client.configmanager.api.model;

/**
 * An item that can be coupled with one other item, for example a serial channel with the ECL
 * channel of the same config package. A {@link Coupling} links both items with each other.
 */
public interface CoupledItem extends ActivatableItem {

    /**
     * @return {@code true} if this item is coupled with another one
     */
    boolean isCoupled();

    /**
     * @return the item this one is coupled with, or {@code null}
     */
    CoupledItem getCoupledItem();

    /**
     * @param item the item this one is coupled with
     */
    void setCoupledItem(CoupledItem item);
}
