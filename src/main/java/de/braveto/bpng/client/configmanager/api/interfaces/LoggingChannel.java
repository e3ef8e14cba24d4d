/*
 * Activatable channel that reports whether it follows a bus spec.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface LoggingChannel extends ActivatableItem {
    boolean isBusSpecChannel();
}
