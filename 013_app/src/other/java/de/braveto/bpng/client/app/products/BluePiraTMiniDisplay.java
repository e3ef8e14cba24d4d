/*
 * Base for Mini products with a display: the file prefix is the short name alone, with no variant
 * suffix, and they report one Ethernet interface, a 50 MHz CAN clock and no bridging whatever the
 * configuration version.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Implementation of functionality which is shared across all BPMini products with display.
 */
public abstract class BluePiraTMiniDisplay extends BluePiraTMini {
	
	public BluePiraTMiniDisplay(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}
	

	@Override
	public String getProductFileNamePrefix() {
		return getProductShortName();
	}
	
	
	@Override
	public int getEthInterfaceCount() {
		return 1;
	}
	
	@Override
	public int getCANBaseClock(TMVersionNumber configVersion) {
		return 50;
	}
	
	
	/**
	 * Final, so no display subclass can report itself as non-touch.
	 */
	@Override
	public final boolean isTouchDevice() {
		return true;
	}
	
	@Override
	public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
		return false;
	}
	
}
