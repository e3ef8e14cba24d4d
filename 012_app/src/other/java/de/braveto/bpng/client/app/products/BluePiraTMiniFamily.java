/*
 * Shared base of the Mini, Rapid and display products. It holds a main board and hands the
 * per-channel analog and digital ground types to that board. It fixes two TSL ports and the Mini
 * firmware packet, and reports no rotary menu, no Wine server, no Android and no ISOLIN.
 * Subclasses refine names, clocks and interfaces.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;

import java.util.Collections;
import java.util.List;

public abstract class BluePiraTMiniFamily implements BravetoProduct {

	/**
	 * Protected so subclasses can read board names. It is typed as the interface, so both Mini and
	 * Rapid boards fit.
	 */
	protected final MainBoard mainBoard;

	public BluePiraTMiniFamily(MainBoard mainBoard) {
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

	@Override
	public boolean hasAndroidOS() {
		return false;
	}

	@Override
	public boolean hasISOLIN() {
		return false;
	}

	@Override
	public List<Integer> getISOLINChannels() {
		// The empty list matches hasISOLIN returning false; the 20LIN variant overrides both
		// methods together.
		return Collections.emptyList();
	}

}
