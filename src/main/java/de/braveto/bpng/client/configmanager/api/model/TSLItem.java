/*
 * Adds a TSL offset property to a mapping item, with 100 as its declared maximum.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface TSLItem extends MappingItem {
	static final String PROP_TSL_OFFSET = "tslOffset";
	public static final int MAX_TSL_OFFSET = 100;
	int getTslOffset();
	void setTslOffset(int tslOffset);
}
