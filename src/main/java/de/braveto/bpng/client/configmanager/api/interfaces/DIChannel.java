/*
 * Configuration contract for one digital input channel. It joins the shared digital-input settings
 * with pseudo bus-spec channel features and wake-up and keep-awake features. Its editable values
 * are protocol, polarity, wake-up line output channel, pulse forwarding and forward delay, and
 * string constants give their property names.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

/**
 * DIChannel is a channel for DI modules.
 */
public interface DIChannel extends PseudoBusSpecChannel, DIChannelCommonInterface, WakeUpAndKeepAwakeItem {

    /**
     * Property-name keys for this channel's editable values, kept as plain strings.
     */
    public static final String PROP_PROTOCOL = "protocol";
    public static final String PROP_POLARITY = "polarity";
    public static final String PROP_WAKEUP_LINE_OUTPUT_CHANNEL = "wakeUpLineOutputChannel";
    public static final String PROP_RECORD_OWN_PULSE = "recordOwnPulse";
    public static final String PROP_FORWARD_PULSE = "forwardPulse";
    public static final String PROP_FORWARD_DELAY = "forwardDelay";

    Integer getAnalogInRef();

    boolean isBusSpecDigitalSupported();

    GroundConnectionType getGroundConnectionType();

    DigitalInProtocol getProtocol();

    void setProtocol(DigitalInProtocol protocol);

    DigitalInPolarity getPolarity();

    void setPolarity(DigitalInPolarity polarity);

    int getWakeUpLineOutputChannel();

    void setWakeUpLineOutputChannel(int wakeUpLineOutputChannel);

    boolean isForwardPulse();

    void setForwardPulse(boolean forwardPulse);

    /**
     * The forward delay is a Java byte, so it holds -128 to 127. getForwardDelayInterval reports
     * the narrower range allowed for it.
     */
    byte getForwardDelay();

    void setForwardDelay(byte forwardDelay);

    TMRange<Byte> getForwardDelayInterval();
}
