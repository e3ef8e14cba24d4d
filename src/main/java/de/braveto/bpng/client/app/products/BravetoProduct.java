/*
 * Capability contract that every product answers, queried with config versions and channel IDs;
 * two default methods derive their answers from the abstract ones.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.List;

public interface BravetoProduct {
    String getProductShortName();

    String getProductLongName();

    String getProductFileNamePrefix();

    boolean isLoggingDevice();

    boolean isTouchDevice();

    FPGAEType getFpgae();

    boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion);

    int getTSLPortCount();

    default String getTSLPortNames() {
        // Names start at ETH #1 and the loop adds the rest, so a count of 2 gives "ETH #1, ETH
        // #2"; a count of 0 or less still gives "ETH #1".
        StringBuilder retVal = new StringBuilder("ETH #1");
        for (int i = 1; i < getTSLPortCount(); ++i) {
            retVal.append(", ETH #").append(i + 1);
        }
        return retVal.toString();
    }

    int getEthInterfaceCount();

    String getLicenseToolId();

    int getCANBaseClock(TMVersionNumber configVersion);

    boolean hasRotaryPushButtonMenu();

    boolean hasWineServer();

    GroundConnectionType getAnalogGroundConnectionType(int channelID);

    GroundConnectionType getDigitalGroundConnectionType(int channelID);

    String getProductsHtmlLabel();

    FirmwarePacketType getFirmwarePacketType();

    boolean hasAndroidOS();

    boolean hasISOLIN();

    List<Integer> getISOLINChannels();

    ProductProcessorArchitecture getArchitecture();

    AIDIFPGAType getAIDIFPGAType();

    BaseProductType getBaseProductType();

    default boolean isLSSDevice() {
        // Among the shown classes, this is true for BluePiraTRapid and its subclasses,
        // TraceCollector included.
        return this.getBaseProductType().equals(BaseProductType.BPRAPID);
    }
}
