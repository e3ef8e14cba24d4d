/*
 * Action group whose limit is the variant's maximum number of e-mail actions, read from the
 * CTVariant on each call rather than stored.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupEMail implements CTActionGroup {

    private final CTVariant ctVariant;

    public CTActionGroupEMail(CTVariant ctVariant) {
        this.ctVariant = ctVariant;
    }

    @Override
    public int getMaxEntries() {
        return ctVariant.getMaxEMailActions();
    }
}
