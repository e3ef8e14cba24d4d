/*
 * Keep-awake flag for an item spanning several channel names, with a capability check and a
 * property key.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface KeepAwakeItem extends MultiChannelPropertyItem {

    String PROP_KEEPAWAKE = "keepAwake";

    boolean isKeepAwakable();

    void setKeepAwake(boolean selected);

    boolean isKeepAwake();
}
