/*
 * Adds a node index and a package id to a TSL item.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface NodeItem extends TSLItem {
	int getNodeIndex();
	int getPackageId();
}
