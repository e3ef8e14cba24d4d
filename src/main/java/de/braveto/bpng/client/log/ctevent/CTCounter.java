package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;

import java.util.List;

/**
 * Counts trigger places and narrows action choices according to the CT variant.
 */
public interface CTCounter {

    /**
     * Provides an amount of available trigger places depending on ct Variant.
     * 
     * @return max trigger allowed in selected ct Variant
     */
    int getVariantTriggerMax();

    /**
     * Returns the actions from availableActionsList that remain selectable for the given action
     * class.
     */
    List<CTAction> filterAvailableActions(CTAction actionClass, List<CTAction> availableActionsList);
}
