/*
 * Wraps a logger channel together with the filter id the trace viewer uses. The channel type is
 * derived from that id, and display labels are passed through to the wrapped channel.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;

/**
 * Logger channel together with the filter id used by the trace viewer.
 */
public class TraceViewerChannel implements LoggerChannelDecorator<LoggerChannel> {

    private final String filterId;
    private final LoggerChannel loggerChannel;
    private final ChannelType channelType;

    public TraceViewerChannel(LoggerChannel loggerChannel, String filter) {
        this.filterId = filter;
        this.loggerChannel = loggerChannel;
        // A filter id equal to the pseudo container type's text overrides the wrapped channel's
        // own type; a null filter throws here.
        if (filterId.equals(ChannelType.PSEUDO_CH_CONTAINER.toString())) {
            this.channelType = ChannelType.PSEUDO_CH_CONTAINER;
        } else {
            channelType = loggerChannel.getChannelType();
        }
    }

    @Override
    public ChannelType getChannelType() {
        return this.channelType;
    }

    String getFilterID() {
        return filterId;
    }

    @Override
    public String getDisplayLabel(boolean inclusiveBaseType) {
        // The label is always requested from the wrapped channel with its second flag set to true.
        return loggerChannel.getDisplayLabel(inclusiveBaseType, true);
    }

    @Override
    public LoggerChannel getLoggerChannel() {
        return loggerChannel;
    }
}
