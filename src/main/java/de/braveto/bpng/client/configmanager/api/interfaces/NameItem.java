package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Name item; PROP_NAME is fired when the name changes.
 */
public interface NameItem {

    String PROP_NAME = "name";

    String getName();

    /**
     * This is not implemented generally because it is a highly integrated part of a channel.
     * But there may be cases where we just want to adapt a name of a channel.
     */
    default void setName(String name) {
        // Can be overwritten for query components (buttons, ...)
    }
}
