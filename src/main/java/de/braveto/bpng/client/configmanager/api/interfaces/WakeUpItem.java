package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Interface for wake up conditions
 */
public interface WakeUpItem extends MultiChannelPropertyItem {

    /**
     * Property for wake up
     */
    String PROP_WAKEUP = "wakeUp"; //$NON-NLS-1$

    /**
     * Whether wake-up can be set at all, as opposed to isWakeUp, which is the current setting.
     */
    boolean isWakeable();

    void setWakeUp(boolean wakeUp);

    boolean isWakeUp();

}
