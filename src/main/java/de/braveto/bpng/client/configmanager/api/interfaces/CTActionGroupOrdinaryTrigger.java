/*
 * An action group whose limit is read from getMaxOrdinaryTriggers of the CTVariant given at
 * construction, each time getMaxEntries is called.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupOrdinaryTrigger implements CTActionGroup
{
	private final CTVariant ctVariant;

	public CTActionGroupOrdinaryTrigger(CTVariant ctVariant)
	{
		this.ctVariant = ctVariant;
	}

	@Override
	public int getMaxEntries()
	{
		return ctVariant.getMaxOrdinaryTriggers();
	}

}
