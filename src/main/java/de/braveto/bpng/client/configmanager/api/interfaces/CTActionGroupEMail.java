/*
 * An action group whose limit is read from getMaxEMailActions of the CTVariant given at
 * construction, each time getMaxEntries is called.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.CTVariant;

public class CTActionGroupEMail implements CTActionGroup
{
	private final CTVariant ctVariant;

	public CTActionGroupEMail(CTVariant ctVariant)
	{
		this.ctVariant = ctVariant;
	}

	@Override
	public int getMaxEntries()
	{
		return ctVariant.getMaxEMailActions();
	}

}
