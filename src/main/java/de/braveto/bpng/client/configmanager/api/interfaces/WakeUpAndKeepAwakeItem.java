package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Combines the wake up and keep awake item interfaces.
 */
public interface WakeUpAndKeepAwakeItem extends WakeUpItem, KeepAwakeItem {
}
