/*
 * Gives read access to an object's name.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface NamePropertyInterface {
	public String getName();
}
