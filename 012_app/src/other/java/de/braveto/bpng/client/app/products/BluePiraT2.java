/*
 * Describes a product built on a BP2 main board. Names, license id, ground types and FPGAE support
 * come from the wrapped board, while port counts, the CAN clock and the feature flags are fixed
 * for the whole family. Each subclass supplies only a variant string, which is joined to the
 * board's short name to form the file-name prefix. The board's supportsFpgae flag selects both the
 * FPGAE type and the HTML label, so the two always follow the same board.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.Collections;
import java.util.List;

public abstract class BluePiraT2 implements BravetoProduct {

	/**
	 * Set once in the constructor; every board-dependent answer below is read from it on each
	 * call.
	 */
	private final MainBoardBP2 mainBoard;

	public BluePiraT2(MainBoardBP2 mainBoard) {
		this.mainBoard = mainBoard;
	}

	@Override
	public String getProductLongName() {
		return mainBoard.getMBLongName();
	}

	@Override
	public String getProductShortName() {
		return mainBoard.getMBShortName();
	}

	@Override
	public String getLicenseToolId() {
		return mainBoard.getLicenseToolId();
	}

	@Override
	public String getProductFileNamePrefix() {
		// Short name, underscore, variant: a v2x board with the Most150 variant gives
		// bP2_5E_150M14C8LFR.
		return new StringBuilder(getProductShortName())
			.append('_')
			.append(getProductVariantString())
			.toString();
	}

	@Override
	public boolean isLoggingDevice() {
		return true;
	}

	@Override
	public boolean isTouchDevice() {
		return false;
	}

	@Override
	public FPGAEType getFpgae() {
		// A v2x board reports FPGAE_BP2_5E and a v1x board reports FPGAE_NONE.
		return mainBoard.supportsFpgae() ? FPGAEType.FPGAE_BP2_5E : FPGAEType.FPGAE_NONE;
	}

	@Override
	public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
		return false;
	}

	@Override
	public int getTSLPortCount() {
		return 1;
	}

	@Override
	public int getEthInterfaceCount() {
		return 2;
	}

	@Override
	public int getCANBaseClock(TMVersionNumber configVersion) {
		// The CAN base clock is 32 for every config version; the parameter is not consulted.
		return 32;
	}

	@Override
	public boolean hasRotaryPushButtonMenu() {
		return true;
	}

	@Override
	public boolean hasWineServer() {
		return true;
	}

	/**
	 * The variant part of the file-name prefix; each concrete subclass returns a fixed string.
	 */
	protected abstract String getProductVariantString();

	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		return mainBoard.getAnalogGroundConnectionType(channelID);
	}

	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return mainBoard.getDigitalGroundConnectionType(channelID);
	}

	@Override
	public String getProductsHtmlLabel() {
		// Chosen by the same board flag as getFpgae, so the 5E label always goes with
		// FPGAE_BP2_5E.
		return mainBoard.supportsFpgae() ?
			"<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 5E</p>" :
			"<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 1.x</p>";
	}

	@Override
	public FirmwarePacketType getFirmwarePacketType() {
		return FirmwarePacketType.BLUE_PIRAT2_PACKET;
	}

	@Override
	public int getEthernetSpyChannelCount() {
		return 0;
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
		return Collections.emptyList();
	}

}
