/*
 * Action group whose limit is the variant's RC monitor maximum, read from the CTVariant on each
 * call rather than stored.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupRCM implements CTActionGroup {

    private final CTVariant ctVariant;

    public CTActionGroupRCM(CTVariant ctVariant) {
        this.ctVariant = ctVariant;
    }

    @Override
    public int getMaxEntries() {
        return ctVariant.getMaxRCMonitors();
    }
}
