package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

/**
 * Declares an Ethernet spy channel with its bus spec and five on/off settings: wake-up,
 * keep-awake, MII logging, sending and filtering. Each setting has a property name constant for
 * change events, and isWakeUpSupported reports whether wake-up applies.
 */
public interface EthernetSpyChannel extends BusSpecChannel {
	
	static final String PROP_MII_LOGGING = "miiLogging";
    static final String PROP_KEEP_AWAKE = "keepAwake";
    static final String PROP_WAKE_UP = "wakeUp";
    static final String PROP_SEND_ENABLED = "sendEnabled";
    static final String PROP_FILTER_ACTIVE = "filterActive";

    boolean isWakeUpSupported();

    BusSpec getBusSpec();

    boolean isWakeUp();

    void setWakeUp(boolean on);

    boolean isKeepAwake();

    void setKeepAwake(boolean on);

    boolean isMiiLogging();

    void setMiiLogging(boolean on);

    boolean isSendEnabled();

    void setSendEnabled(boolean on);

    boolean isFilterActive();

    void setFilterActive(boolean on);

}
