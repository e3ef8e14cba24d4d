/*
 * Action group without a practical entry limit, since getMaxEntries returns Integer.MAX_VALUE.
 */
package de.braveto.bpng.client.configmanager.api.model;

public class CTActionGroupComplexFilter implements CTActionGroup {

    @Override
    public int getMaxEntries() {
        return Integer.MAX_VALUE;
    }
}
