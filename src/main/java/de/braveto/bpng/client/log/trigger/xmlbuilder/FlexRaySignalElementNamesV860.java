/*
 * Keeps every V850 FlexRay tag and overrides only the two update-bit getters, which throw in V850,
 * so that they return updateBitAvailable and updateBit.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class FlexRaySignalElementNamesV860 extends FlexRaySignalElementNamesV850
{
	private static final String TAG_UPDATE_BIT_AVAILABLE = "updateBitAvailable";
	private static final String TAG_UPDATE_BIT = "updateBit";
	
	@Override
	public String getUpdateBit()
	{
		return TAG_UPDATE_BIT;
	}

	@Override
	public String getUpdateBitAvailable()
	{
		return TAG_UPDATE_BIT_AVAILABLE;
	}
}
