package de.braveto.bpng.client.configmanager.api.model;

/**
 * A digital output channel whose initial value is set in the config.
 */
public interface DigitalOutChannel extends Channel {

    /**
     * Change-event key for setInitialValue.
     */
    public static final String PROP_INITIAL_VALUE = "initialValue";

    @Override
    public int getChannelID();

    /**
     * Returns initial value.
     *
     * @return initial value
     */
    public int getInitialValue();

    /**
     * Sets initial value of digital out.
     *
     * @param initialValue
     */
    public void setInitialValue(int initialValue);

    /**
     * Returns true if Digital out for specified channel should be used.
     *
     * @return true if digital out should be used
     */
    public boolean isInitialValueActive();
}
