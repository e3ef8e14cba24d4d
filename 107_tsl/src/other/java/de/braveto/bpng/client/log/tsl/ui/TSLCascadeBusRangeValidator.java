package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * This class should validate the TSL cascade configurations<br>
 * Currently only the impact for TSL start channel values is checked.
 */
public class TSLCascadeBusRangeValidator implements Validator<String> {

    /**
     * Also the key under which the list stores this validator.
     */
    final CascadingBusses type;
    private final ArrayList<BusRange> ranges = new ArrayList<BusRange>();

    /**
     * Defines a configuration in the range
     */
    class BusRange {
        final TSLConfiguration tslConfiguration;
        final int channelCnt;
        final CascadingBusses type;

        public BusRange(final TSLConfiguration tslConfiguration, final int channelCnt, final CascadingBusses type) {
            this.tslConfiguration = tslConfiguration;
            this.channelCnt = channelCnt;
            this.type = type;
        }

        /**
         * Two ranges clash when their inclusive channel spans overlap. A start of 0 is read as
         * numbering from 1, so start 0 with 4 channels spans 0..4, while start 1 with 4 channels
         * spans 1..4; start 5 with 2 channels spans 5..6 and does not touch 1..4.
         */
        public boolean intersect(final BusRange range) {
            // An empty range never intersects anything.
            if(channelCnt != 0 && range.channelCnt != 0) {
                final int minA = getMin();
                final int maxA = minA + channelCnt - ((minA == 0) ? 0 : 1);
                final int minB = range.getMin();
                final int maxB = minB + range.channelCnt - ((minB == 0) ? 0 : 1);
                final boolean conditionA = minA > maxB;
                final boolean conditionB = maxA < minB;

                return !(conditionA || conditionB);
            } else {
                return false;
            }
        }

        /**
         * Exclusive end for a start of 1 or more, e.g. start 1 with 4 channels gives 5.
         */
        public int getMax() {
            return getMin() + channelCnt;
        }

        /**
         * Reads the start channel live from the configuration, so edits to the start are seen on
         * the next check without rebuilding the range.
         */
        public int getMin() {
            switch (type) {
                case ANALOG_BUS:
                    return tslConfiguration.getAnalogChannelStart();
                case CAMERA_BUS:
                    return tslConfiguration.getCameraChannelStart();
                case CAN_BUS:
                    return tslConfiguration.getCanChannelStart();
                case DIGITAL_IN_BUS:
                    return tslConfiguration.getDigitalInChannelStart();
                case ETHERNET_BUS:
                    return tslConfiguration.getEthernetChannelStart();
                case FPGAE_BUS:
                    return tslConfiguration.getFpgaEChannelStart();
                case FLEXRAY_BUS:
                    return tslConfiguration.getFlexRayChannelStart();
                case LIN_BUS:
                    return tslConfiguration.getLinChannelStart();
                case SERIAL_BUS:
                    return tslConfiguration.getSerialChannelStart();
                case CCPXCP_ECU:
                    return tslConfiguration.getCcpXcpChannelStart();
            }
            return 0;
        }

        @Override
        public String toString() {
            final int min = getMin();

            StringBuilder builder = new StringBuilder("(");
            builder.append(type.toString()).append(" - ")
                   .append(Lookup.getDefault().
                           lookup(CurrentTslLoggerListInterface.class).
                           getDisplayNameForMbnr(tslConfiguration.getPackageId())).
                   append("): #");
            // Shows the first and last channel, e.g. start 3 with 2 channels gives "#3 - #5 ".
            builder.append((min + ((min == 0) ? 1 : 0))).append(" - #").append((min + channelCnt)).append(" ");
            return builder.toString();
        }
    }

    /**
     * Create a validator for a specific bus type
     * @param type bus type check
     */
    public TSLCascadeBusRangeValidator(final CascadingBusses type) {
        this.type = type;
    }

    /**
     * Add a configuration with fixed start channel and fixed number
     * @param tslConfiguration TSL configuration
     * @param channelCnt number of channels
     */
    public void addRange(final TSLConfiguration tslConfiguration, final int channelCnt) {
        // Duplicates are not merged; adding the same configuration twice makes it clash with
        // itself.
        ranges.add(new BusRange(tslConfiguration, channelCnt, type));
    }

    /**
     * Get count of channels of this validator's bus type for the tslConfiguration
     * @param tslConfiguration config to search for
     * @return number of channels for config
     */
    public int getChannelCnt(final TSLConfiguration tslConfiguration) {
        // Only the first range for a package id is counted; 0 means the configuration has no
        // channels on this bus.
        for(final BusRange range: ranges) {
            if(range.tslConfiguration.getPackageId() == tslConfiguration.getPackageId()) {
                return range.channelCnt;
            }
        }
        return 0;
    }

    /**
     * Checks range intersections and reports formatted messages
     * @param problems information container
     * @param name  name identifier(s)
     * @param text not used
     */
    @Override
    public void validate(final Problems problems, final String name, final String text) {

        // Check for intersect ranges of all channels
        for(int i = 0; i < ranges.size(); i++) {
            for(int y = i + 1; y < ranges.size(); y++) {
                if(ranges.get(y).intersect(ranges.get(i))) {
                    StringBuilder builder = new StringBuilder(
                            NbBundle.getMessage(TSLCascadeBusRangeValidator.class,"TSLCascaceBusRangeValidator.invalid.intersect.first"));
                    builder.append(ranges.get(y).toString());
                    builder.append(
                            NbBundle.getMessage(TSLCascadeBusRangeValidator.class,"TSLCascaceBusRangeValidator.invalid.intersect.second"));
                    builder.append(ranges.get(i).toString());
                    builder.append("]");
                    problems.add(builder.toString());
                }
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
