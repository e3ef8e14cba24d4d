/*
 * Exposes two flags for digital input channel defaults, isNameActive and isActiveActive.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface DIChannelDefaults {

    public boolean isNameActive();

    public boolean isActiveActive();
}
