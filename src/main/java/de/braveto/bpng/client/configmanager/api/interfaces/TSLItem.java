/*
 * Mapping item with an integer TSL offset, whose declared maximum is 100.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface TSLItem extends MappingItem {

    String PROP_TSL_OFFSET = "tslOffset"; //$NON-NLS-1$

    int MAX_TSL_OFFSET = 100;

    int getTslOffset();

    void setTslOffset(int tslOffset);
}
