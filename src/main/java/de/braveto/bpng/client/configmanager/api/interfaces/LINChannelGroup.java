package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Represents an LINChannelGroup
 */
public interface LINChannelGroup extends WakeUpAndKeepAwakeItem {
}
