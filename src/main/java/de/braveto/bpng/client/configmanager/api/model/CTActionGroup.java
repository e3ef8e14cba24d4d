package de.braveto.bpng.client.configmanager.api.model;

/** Represents a group of CTActions with shared properties.
 */
public interface CTActionGroup {

    /**
     * Returns the maximum number of instances which belong to this action group.
     * @return
     */
    int getMaxEntries();
}
