package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Item with an optional no-message-lost mode.
 */
public interface NoMessageLostModeItem {

    /**
     * Property name fired when the mode changes.
     */
    String PROP_NO_MESSAGE_LOST_MODE = "noMessageLostMode";

    boolean isNoMessageLostMode();

    void setNoMessageLostMode(boolean noMessageLostMode);

    /**
     * @return true if this channel supports a button for using the No Message Lost feature
     */
    boolean isNoMessageLostModeSupported();
}
