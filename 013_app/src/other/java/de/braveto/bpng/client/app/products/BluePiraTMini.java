/*
 * Shared base for blue PiraT Mini products: fixes the menu, TSL port, Wine server and firmware
 * packet answers, and passes ground connection queries to the Mini main board. Names, FPGAE,
 * Ethernet count, touch and CAN clock are left to the headless and display subclasses.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Implementation of functionality which is shared across all blue PiraT Mini products.
 */
public abstract class BluePiraTMini implements BravetoProduct {
	/**
	 * Protected so subclasses can build product names from the main board.
	 */
	protected final MainBoardBPMini mainBoard;
	
	public BluePiraTMini(MainBoardBPMini mainBoard) {
		this.mainBoard = mainBoard;
	}
	

	@Override
	public boolean hasRotaryPushButtonMenu() {
		return false;
	}
	
	
	@Override
	public int getTSLPortCount() {
		return 2;
	}
	

	@Override
	public boolean hasWineServer() {
		return false;
	}
	
	
	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		return mainBoard.getAnalogGroundConnectionType(channelID);
	}
	
	
	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return mainBoard.getDigitalGroundConnectionType(channelID);
	}
	
	
	@Override
	public FirmwarePacketType getFirmwarePacketType() {
		return FirmwarePacketType.BLUE_PIRAT_MINI_PACKET;
	}
	
}
