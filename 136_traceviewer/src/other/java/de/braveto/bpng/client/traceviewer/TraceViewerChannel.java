package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;

/**
 * Extends the <code>Channel</code> class with a filter ID, it can be used to map
 * channels to the filter view of the Trace Viewer window.
 * 
 */
public class TraceViewerChannel extends Channel {

    private String filterId = "";

    /**
     * Creates a trace viewer channel from the given channel.
     * 
     * @param otherChannel the channel whose properties are copied
     * @param filter the filter ID associated with the channel
     */
    public TraceViewerChannel(Channel otherChannel, String filter) {
        // Only type, index, name, mainboard number and offset are copied from the other channel.
        super(otherChannel.getType(), otherChannel.getIndex(), otherChannel.getName(),
                otherChannel.getMainboardnumber(), otherChannel.getOffset());
        filterId = filter;
    }

    /**
     * Gets the filter which is associated with the channel. It is used to map the
     * channel to the appropriate item in the filter view table model.
     * 
     * @return the filter ID
     */
    String getFilterID() {
        return filterId;
    }

    /**
     * Gets the display label of the channel.
     * 
     * @param inclusiveBaseType if <code>true</code>, the label includes a channel 
     * type prefix
     * @return the display label
     */
    @Override
    public String getDisplayLabel(boolean inclusiveBaseType) {
        // Undefined channels keep the base class label.
        if (channelType.equals(ChannelType.CH_UNDEFINED)) {
            return super.getDisplayLabel(inclusiveBaseType);
        }

        StringBuilder label;
        final boolean isMOSTChannel = channelType.toString().contains("MOST");

        if (inclusiveBaseType == true) {
            if (isMOSTChannel) {
                // MOST has longer names, only the first word is used as prefix
                label = new StringBuilder(channelType.toString().substring(0, channelType.toString().indexOf(" ") + 1));
            } else {
                label = new StringBuilder(channelType.toString() + " ");
            }
        } else {
            label = new StringBuilder();
        }

        if (channelType == ChannelType.CH_FLEXRAY) {
            label.append("#");
            label.append(getFlexRayLabel(index));
        } else if (channelType == ChannelType.CH_CCPXCP) {
            label.append("ECU #");
            // Indexes are zero-based, so index 0 is shown as "ECU #1"; other non-MOST channels
            // likewise show "#1".
            label.append(index + 1);
        } else if (channelType == ChannelType.CH_GPS && mainboardnumber != -1) {
            // GPS and ECL channels with a mainboard number replace the whole label, so any type
            // prefix is dropped.
            label = new StringBuilder("GPS");
        } else if (channelType == ChannelType.CH_ECL && mainboardnumber != -1) {
            label = new StringBuilder("ECL");
        } else {
            if (isMOSTChannel) {
                label.append(channelType.toString().substring(channelType.toString().indexOf(" ") + 1));
            } else {
                label.append("#");
                label.append(index + 1);
            }
        }
        // CCP/XCP labels never get the channel name appended; all others get it in parentheses
        // when it is not empty.
        if (!channelName.isEmpty() && channelType != ChannelType.CH_CCPXCP) {
            label.append(" (");
            label.append(channelName);
            label.append(")");
        }
        return label.toString();
    }
}
