package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Interface for node items that can be coupled to other node items.
 */
public interface CoupledItem extends ActivatableItem {

    /**
     * @return true if the item is currently coupled. Use {@link #getCoupledItem()} to get a reference to the coupled
     *         node item.
     */
    boolean isCoupled();

    /**
     * @return the coupled item that is associated with this item, or null if none is set.
     */
    CoupledItem getCoupledItem();

    /**
     * Set the coupled item.
     *
     * @param item
     */
    void setCoupledItem(CoupledItem item);
}
