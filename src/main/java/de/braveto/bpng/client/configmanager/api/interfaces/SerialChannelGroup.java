/*
 * Adds no members of its own; it types a serial channel group that has wake-up settings.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface SerialChannelGroup extends WakeUpAndKeepAwakeItem {
    // marker interface
}
