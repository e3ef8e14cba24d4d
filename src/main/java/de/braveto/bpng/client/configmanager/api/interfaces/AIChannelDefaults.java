/*
 * Declares two flags for AIChannel defaults: isNameActive and isActiveActive.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface AIChannelDefaults {

    boolean isNameActive();

    boolean isActiveActive();
}
