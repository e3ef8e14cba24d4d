/*
 * Models a block of consecutive channels of one bus type within a logger configuration and tests
 * whether two blocks share a channel. The start channel is read from the configuration according
 * to the bus type, the end is derived from the channel count, and toString formats both ends for
 * display.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import org.openide.util.Lookup;

public class BusRange {

    final TSLDeviceTypeProperty tslConfiguration;
    final int channelCnt;
    final CascadingBusses type;

    public BusRange(TSLDeviceTypeProperty tslConfiguration, int channelCnt, CascadingBusses type) {
        this.tslConfiguration = tslConfiguration;
        this.channelCnt = channelCnt;
        this.type = type;
    }

    //Returns if this range contains any channel also contained in the other range
    public boolean intersect(BusRange br2) {
        //No channels means that this range does not exist
        if (0 == channelCnt || 0 == br2.channelCnt) {
            return false;
        }

        int min1 = getMin();
        // A start of 0 keeps the full count in the upper bound, while any other start subtracts
        // one; e.g. start 5 with 3 channels gives 5..7, but start 0 with 3 channels gives 0..3.
        int max1 = min1 + channelCnt - (min1 == 0 ? 0 : 1);
        int min2 = br2.getMin();
        int max2 = min2 + br2.channelCnt - (min2 == 0 ? 0 : 1);

        //Check if intervals overlap anywhere
        boolean first = (min1 > max2);
        boolean second = (max1 < min2);

        // The ranges overlap unless one lies wholly above the other; e.g. 5..7 and 7..9 overlap
        // because neither test holds.
        return !(first || second);
    }

    public int getMax() {
        // Unlike intersect, no one is subtracted here, so start 5 with 3 channels yields 8.
        return getMin() + channelCnt;
    }

    public int getMin() {
        switch (type) {
            case ANALOG_BUS:
                return tslConfiguration.getAnalogChannelStart();
            case CAMERA_BUS:
                return tslConfiguration.getCameraChannelStart();
            case CAN_BUS:
                return tslConfiguration.getCanChannelStart();
            case CCPXCP_ECU:
                return tslConfiguration.getCcpXcpChannelStart();
            case DIGITAL_IN_BUS:
                return tslConfiguration.getDigitalInChannelStart();
            case DIGITAL_OUT_BUS:
                return tslConfiguration.getDigitalOutChannelStart();
            case ETHERNET_BUS:
                return tslConfiguration.getEthernetChannelStart();
            case FLEXRAY_BUS:
                return tslConfiguration.getFlexRayChannelStart();
            case FPGAE_BUS:
                return tslConfiguration.getFpgaEChannelStart();
            case LIN_BUS:
                return tslConfiguration.getLinChannelStart();
            case SERIAL_BUS:
                return tslConfiguration.getSerialChannelStart();
            case MII_BUS:
                return tslConfiguration.getMiiChannelStart();
        }
        // Bus types not listed in the switch get a start of 0.
        return 0;
    }

    @Override
    public String toString() {
        // Lookup returns null when no implementation is registered, so the display-name call below
        // would then fail.
        CurrentTslLoggerListInterface configInfo = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        int min = getMin();
        StringBuilder sb = new StringBuilder("(");
        sb.append(type.toString()).append(" - ").append(configInfo.getDisplayNameForMbnr(tslConfiguration.getPackageId()));
        sb.append("): #");
        // A start of 0 is shown as channel 1, and FPGAE bounds are shifted by 100; e.g. FPGAE
        // start 0 with 4 channels prints #101 - #104.
        sb.append(min + (min == 0 ? 1 : 0) + (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0));
        sb.append(" - #");
        sb.append(min + channelCnt + (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0));
        sb.append(" ");
        return sb.toString();
    }

    public TSLDeviceTypeProperty getTslConfiguration() {
        return tslConfiguration;
    }

    public int getChannelCnt() {
        return channelCnt;
    }
}
