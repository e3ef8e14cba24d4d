/*
 * Shared base of the Mini and Rapid product classes. Ground types are delegated to the stored main
 * board. The remaining answers are constants: two TSL ports, no rotary menu, no Wine server, no
 * Android, no ISOLIN, ARMv7L, a JOINED AIDI FPGA and the BPMINI family. Subclasses fill in names,
 * license id, FPGAE, touch and Ethernet behaviour, and BluePiraTRapid overrides the family tag.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;

import java.util.Collections;
import java.util.List;

public abstract class BluePiraTMiniFamily implements BravetoProduct {
    /**
     * Protected and typed as the general MainBoard so subclasses can read the board names; the
     * Rapid subclass passes a MainBoardBPRapid here.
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
        return this.mainBoard.getAnalogGroundConnectionType(channelID);
    }

    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
        return this.mainBoard.getDigitalGroundConnectionType(channelID);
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
        return Collections.emptyList();
    }

    @Override
    public ProductProcessorArchitecture getArchitecture() {
        return ProductProcessorArchitecture.ARMV7L;
    }

    @Override
    public AIDIFPGAType getAIDIFPGAType() {
        return AIDIFPGAType.JOINED;
    }

    @Override
    public BaseProductType getBaseProductType() {
        return BaseProductType.BPMINI;
    }
}
