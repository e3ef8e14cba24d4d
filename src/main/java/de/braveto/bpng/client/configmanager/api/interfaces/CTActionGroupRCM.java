/*
 * An action group whose limit is read from getMaxRCMonitors of the CTVariant given at
 * construction, on each getMaxEntries call.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupRCM implements CTActionGroup
{
	private final CTVariant ctVariant;

	public CTActionGroupRCM(CTVariant ctVariant)
	{
		this.ctVariant = ctVariant;
	}

	@Override
	public int getMaxEntries()
	{
		return ctVariant.getMaxRCMonitors();
	}

}
