/*
 * Checks that the channel blocks of several TSL configurations for one bus type do not overlap,
 * and can lay those blocks out one after another. Each BusRange pairs a TSLConfiguration with a
 * channel count and reads or writes that configuration's start for the validator's bus type, so
 * the validator keeps no start values of its own. validate compares every pair of ranges and
 * reports each overlap as a message. doAutomaticCascade rewrites the starts so the blocks follow
 * one another in package id order.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class TSLCascadeBusRangeValidator implements Validator<String> {

    private final CascadingBusses type;
    /**
     * When false, validate reports nothing; the constructor sets it to true.
     */
    private boolean enabled;
    /**
     * Kept in insertion order; validate uses index order only to visit each pair once, while
     * doAutomaticCascade sorts a copy.
     */
    private final ArrayList<BusRange> ranges = new ArrayList<>();

    
    class BusRange {

        final TSLConfiguration tslConfiguration;
        final int channelCnt;
        final CascadingBusses type;

        public BusRange(TSLConfiguration tslConfiguration, int channelCnt, CascadingBusses type) {
            this.tslConfiguration = tslConfiguration;
            this.channelCnt = channelCnt;
            this.type = type;
        }

        /**
         * Both ranges become inclusive intervals, and a start of 0 yields the same end as a start
         * of 1. Start 1 with 4 channels spans 1..4 and start 5 with 2 spans 5..6, so these two do
         * not overlap; start 4 with 2 spans 4..5 and overlaps the first. A range with zero
         * channels never intersects anything.
         */
        public boolean intersect(BusRange b2) {
            if (channelCnt == 0 || b2.channelCnt == 0) {
                return false;
            }
            int bmin = getMin();
            int bmax = bmin + channelCnt - (bmin == 0 ? 0 : 1);

            int b2min = b2.getMin();
            int b2max = b2min + b2.channelCnt - (b2min == 0 ? 0 : 1);

            boolean entirelyAbove = bmin > b2max;
            boolean entirelyBelow = bmax < b2min;
            return !entirelyAbove && !entirelyBelow;
        }

        /**
         * Start plus count, one past the last channel: start 1 with 4 channels gives 5.
         */
        public int getMax() {
            return getMin() + channelCnt;
        }

        /**
         * Reads the start live from the shared TSLConfiguration, so changes made to it elsewhere
         * show up here; a type the switch does not match gives 0.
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
                case DIGITAL_OUT_BUS:
                    return tslConfiguration.getDigitalOutChannelStart();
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
                case MII_BUS:
                    return tslConfiguration.getMiiChannelStart();
            }
            return 0;
        }

        /**
         * Writes straight into the TSLConfiguration; a type the switch does not match leaves it
         * unchanged.
         */
        public void setMin(int min) {
            switch (type) {
                case ANALOG_BUS:
                    tslConfiguration.setAnalogChannelStart(min);
                    break;
                case CAMERA_BUS:
                    tslConfiguration.setCameraChannelStart(min);
                    break;
                case CAN_BUS:
                    tslConfiguration.setCanChannelStart(min);
                    break;
                case DIGITAL_IN_BUS:
                    tslConfiguration.setDigitalInChannelStart(min);
                    break;
                case DIGITAL_OUT_BUS:
                    tslConfiguration.setDigitalOutChannelStart(min);
                    break;
                case ETHERNET_BUS:
                    tslConfiguration.setEthernetChannelStart(min);
                    break;
                case FPGAE_BUS:
                    tslConfiguration.setFpgaEChannelStart(min);
                    break;
                case FLEXRAY_BUS:
                    tslConfiguration.setFlexRayChannelStart(min);
                    break;
                case LIN_BUS:
                    tslConfiguration.setLinChannelStart(min);
                    break;
                case SERIAL_BUS:
                    tslConfiguration.setSerialChannelStart(min);
                    break;
                case CCPXCP_ECU:
                    tslConfiguration.setCcpXcpChannelStart(min);
                    break;
                case MII_BUS:
                    tslConfiguration.setMiiChannelStart(min);
                    break;
            }
        }
        
        @Override
        public String toString(){
            int min;
            min = getMin();
            StringBuilder sb =new StringBuilder();
            sb.append("(");
            CurrentTslLoggerListInterface tslLoggerList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
            sb.append(type.toString()).append(" - ").append(tslLoggerList.getDisplayNameForMbnr(tslConfiguration.getPackageId())).append("): #");
            // A start of 0 is printed as #1, and FPGAE numbers are shifted by 100: an FPGAE range
            // starting at 1 with 2 channels prints as #101 - #102.
            sb.append(min + (min== 0 ? 1 : 0)+ (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0)).append(" - #");
            sb.append(min + channelCnt - 1+ (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0)).append(" ");
            return sb.toString();
        }
    }

    public TSLCascadeBusRangeValidator(CascadingBusses type) {
        this.type = type;
        enabled = true;
    }

    public void addRange(TSLConfiguration tslConfiguration, int channelCnt) {
        ranges.add(new BusRange(tslConfiguration, channelCnt, type));
    }

    /**
     * Matches by package id rather than by object, and returns the count of the first match, or 0
     * when the configuration has no range here.
     */
    public int getChannelCnt(TSLConfiguration tslConfiguration) {
        for(BusRange b : ranges){
            if (b.tslConfiguration.getPackageId() == tslConfiguration.getPackageId()) {
                return b.channelCnt;
            }
        }
        return 0;
    }
    @Override
    public void validate(Problems prblms, String string, String t) {
        if (enabled) {
            for (int i = 0; i < ranges.size(); i++) {
                for (int y = i + 1; y < ranges.size(); y++) {
                    if (ranges.get(y).intersect(ranges.get(i))) {
                        StringBuilder sb = new StringBuilder(NbBundle.getMessage(TSLCascadeBusRangeValidator.class, "TSLCascaceBusRangeValidator.invalid.intersect.first"));
                        sb.append(ranges.get(y).toString()).append(NbBundle.getMessage(TSLCascadeBusRangeValidator.class, "TSLCascaceBusRangeValidator.invalid.intersect.second")).append(ranges.get(i).toString()).append("]");
                        prblms.add(sb.toString());
                    }
                }
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CascadingBusses getType() {
        return type;
    }

    /**
     * Sorting a copy keeps the ranges list in insertion order. Starts are handed out from 1, each
     * range beginning right after the previous one's channels. For example, package 7 with 2
     * channels and package 3 with 4 channels get starts 5 and 1, spanning 5..6 and 1..4, which
     * intersect accepts as disjoint.
     */
    public void doAutomaticCascade() {
        List<BusRange> copyList = new ArrayList<>(ranges);
        Collections.sort(copyList, new Comparator<BusRange>() {
            @Override
            public int compare(BusRange o1, BusRange o2) {
                return Integer.compare(o1.tslConfiguration.getPackageId(), o2.tslConfiguration.getPackageId());
            }
        });

        int start = 1;
        for (BusRange busRange : copyList) {            
            busRange.setMin(start);
            start += busRange.channelCnt;
        }
    }
    
}
