/*
 * Describes a blue PiraT2 product by passing names, the license tool id and ground connection
 * queries to the wrapped main board, and by returning fixed values for the other capabilities. The
 * main board's FPGAE support picks both the FPGAE type and the HTML label. Subclasses only supply
 * the variant string, which is joined to the main board short name to build the file name prefix.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Implementation of functionality for blue PiraT 2 products.
 */
public abstract class BluePiraT2 implements BravetoProduct {
	/**
	 * Set once in the constructor; every board-dependent answer in this class is read from it.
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
		// Joins short name and variant with an underscore, so "A" and "B" give "A_B"; an empty
		// variant still leaves the separator, giving "A_".
		return new StringBuilder(getProductShortName()).append('_').append(getProductVariantString()).toString();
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
		// Same supportsFpgae test as getProductsHtmlLabel, so the reported FPGAE type and the
		// label always agree.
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
		// Fixed at 32 MHz for every configuration version; the argument is ignored.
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
	 * @return Variant name of the product as it appears in product file name prefixes (e.g. in {@link #getProductFileNamePrefix()}). 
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
		// The label text switches between the 5E and 1.x names on the main board's FPGAE flag
		// alone.
		return mainBoard.supportsFpgae() ?
				"<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 5E</p>" :
				"<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 1.x</p>";
	}
	
	
	@Override
	public FirmwarePacketType getFirmwarePacketType() {
		return FirmwarePacketType.BLUE_PIRAT2_PACKET;
	}
	
}
