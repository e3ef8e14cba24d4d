/*
 * Base of the products built on a BP2 main board. Names, license id, FPGAE type, HTML label and
 * ground types are read from the MainBoardBP2 passed in, while the other capabilities are
 * constants shared by every variant. Subclasses only supply the variant string used in the file
 * name prefix. BravetoProductFactory creates the board and hands it in. A v2x board therefore
 * switches getFpgae and the label to their 5E forms, and a v1x board to the plain forms.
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
     * Typed as MainBoardBP2 rather than MainBoard because getLicenseToolId and supportsFpgae exist
     * only on that type.
     */
    private final MainBoardBP2 mainBoard;

    public BluePiraT2(MainBoardBP2 mainBoard) {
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
        return mainBoard.getLicenseToolId();
    }

    @Override
    public String getProductFileNamePrefix() {
        // The product short name here is the board short name without the variant, so the variant
        // appears once: short name S and variant V give S_V.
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
        // Only MainBoardBP2v2x answers true, so a v1x board yields FPGAE_NONE.
        return this.mainBoard.supportsFpgae() ? FPGAEType.FPGAE_BP2_5E : FPGAEType.FPGAE_NONE;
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
        // Fixed for every config version; the argument is ignored.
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

    protected abstract String getProductVariantString();

    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
        return this.mainBoard.getAnalogGroundConnectionType(channelID);
    }

    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
        return this.mainBoard.getDigitalGroundConnectionType(channelID);
    }

    @Override
    public String getProductsHtmlLabel() {
        // Chosen by the same board check as getFpgae, so the label and the FPGAE type always
        // agree.
        return this.mainBoard.supportsFpgae() ?
                "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 5E</p>" :
                "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT2 1.x</p>";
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
