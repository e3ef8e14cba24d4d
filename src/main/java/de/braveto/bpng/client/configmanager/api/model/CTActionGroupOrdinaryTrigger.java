/*
 * Action group whose limit is the variant's maximum number of ordinary triggers, read from the
 * CTVariant on each call rather than stored.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupOrdinaryTrigger implements CTActionGroup {

    private final CTVariant ctVariant;

    public CTActionGroupOrdinaryTrigger(CTVariant ctVariant) {
        this.ctVariant = ctVariant;
    }

    @Override
    public int getMaxEntries() {
        return ctVariant.getMaxOrdinaryTriggers();
    }
}
