/*
 * Describes a BP2-family device to the client app. Fixed answers cover logging, one TSL port, two
 * Ethernet interfaces, a CAN base clock of 32, I586 architecture and the BP2 firmware packet.
 * Names, license id, FPGAE type, HTML label and ground types come from the MainBoardBP2 given to
 * the constructor. Subclasses must supply the variant string that is appended to the file name
 * prefix.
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
     * This board decides the names, license id, FPGAE support and per-channel ground types. It is
     * set once in the constructor and never replaced.
     */
    private final MainBoardBP2 mainBoard;

    public BluePiraT2(MainBoardBP2 mainBoard) {
	super();
	this.mainBoard = mainBoard;
    }

    @Override
    public String getProductLongName() {
	return this.mainBoard.getMBLongName();
    }

    @Override
    public String getProductShortName() {
	return this.mainBoard.getMBShortName();
    }

    @Override
    public String getLicenseToolId() {
	return this.mainBoard.getLicenseToolId();
    }

    /**
     * The short name comes from the board. With MainBoardBP2v2x and variant "X" the prefix is
     * "bP2_5E_X". An empty variant still keeps the underscore, giving "bP2_5E_".
     */
    @Override
    public String getProductFileNamePrefix() {
	// combine product short name with product variant
	return new StringBuilder(this.getProductShortName()).append('_').append(this.getProductVariantString()).toString();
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
	// MainBoardBP2v2x answers true and yields FPGAE_BP2_5E; MainBoardBP2v1x answers false and
	// yields FPGAE_NONE.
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
    public int getCANBaseClock(final TMVersionNumber configVersion) {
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
     * Variant string of the product.
     * 
     * @return Variant string (or empty if not applicable)
     */
    protected abstract String getProductVariantString();

    /**
     * Channel ids are passed on unchecked and each board maps them; for example, channel 0 on
     * MainBoardBP2v1x gives NoSeparateGround.
     */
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
	// Uses the same board test as getFpgae, so the label and the FPGAE type always agree.
	return mainBoard.supportsFpgae() ? "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT 2 5E</p>"
		: "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT 2 1.x</p>";
    }

    @Override
    public FirmwarePacketType getFirmwarePacketType() {
	return FirmwarePacketType.BLUE_PIRAT2_PACKET;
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

    @Override
    public ProductProcessorArchitecture getArchitecture() {
	return ProductProcessorArchitecture.I586;
    }

    @Override
    public AIDIFPGAType getAIDIFPGAType() {
	return AIDIFPGAType.JOINED;
    }

    @Override
    public BaseProductType getBaseProductType() {
	return BaseProductType.BP2;
    }

}
