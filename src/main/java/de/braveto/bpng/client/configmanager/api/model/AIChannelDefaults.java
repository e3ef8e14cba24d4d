/*
 * Exposes two flags: whether an analog channel's active setting is active, and whether its name
 * is.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface AIChannelDefaults {

    boolean isActiveActive();

    boolean isNameActive();
}
