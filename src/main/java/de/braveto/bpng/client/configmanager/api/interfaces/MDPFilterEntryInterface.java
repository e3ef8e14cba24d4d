/*
 * One MDP filter entry: a source and a target value, both settable integers.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface MDPFilterEntryInterface {

    int getSourceEntry();

    void setSourceEntry(int sourceEntry);

    int getTargetEntry();

    void setTargetEntry(int targetEntry);
}
