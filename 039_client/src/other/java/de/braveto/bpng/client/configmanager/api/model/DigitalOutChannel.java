package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a single Digital Out channel.
 * 
 * 
 */
public interface DigitalOutChannel extends Channel {
    /**
     * Property Id for inital value.
     */
    public static final String PROP_INITIAL_VALUE = "initialValue";

    /**
     * @return the channelID
     */
    @Override
    public int getChannelID();

    /**
     * @return logic state after power up
     */
    public int getInitialValue();

    /**
     * Sets the inital state to the state after power up.
     * 
     * @param initialValue the state after power up to set
     */
    public void setInitialValue(int initialValue);

}
