/*
 * An action group whose entry limit is Integer.MAX_VALUE, so effectively unbounded.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public class CTActionGroupComplexFilter implements CTActionGroup
{
	@Override
	public int getMaxEntries()
	{
		return Integer.MAX_VALUE;
	}
}
