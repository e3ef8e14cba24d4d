/*
 * Reports whether the active setting and the name setting of a digital input channel apply.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface DIChannelDefaults {

    boolean isActiveActive();

    boolean isNameActive();

}
