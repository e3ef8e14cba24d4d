/*
 * Supplies the highest entry count allowed in one group of actions.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CTActionGroup
{
	public int getMaxEntries();
}
