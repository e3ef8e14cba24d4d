package de.braveto.bpng.client.app.util.loggerchannel;

import de.braveto.bpng.client.app.util.ChannelType;

/**
 * Something that carries a logger channel with data of its own (streaming state, filters,
 * conversion flags, ...), shown as one channel node in the channel tree.
 */
public interface LoggerChannelDecorator<T extends LoggerChannel> {

    /**
     * Both defaults delegate to the wrapped channel, so implementations only have to supply the
     * channel itself.
     */
    T getLoggerChannel();

    default ChannelType getChannelType() {
        return getLoggerChannel().getChannelType();
    }

    /**
     * Always asks the channel for its label with the second flag set to true; only the base type
     * part is left to the caller.
     */
    default String getDisplayLabel(boolean inclusiveBaseType) {
        return getLoggerChannel().getDisplayLabel(inclusiveBaseType, true);
    }
}
