package de.braveto.bpng.client.log.oem1.digitalout;

import de.braveto.bpng.client.app.common.DefaultConfig;

/**
 * Default settings for digital output channels, read from the schema. New DOChannelProperties take
 * their name, active flag, initial value and container ID from here.
 */
public class DOChannelDefaultConfig extends DefaultConfig {

    /**
     * Every new channel starts with this same name.
     */
    private String name = "DigitalOut";
    private boolean active = true;
    /**
     * Copied into new channels even while initialValueActive stays false.
     */
    private int initialValue = 0;
    /**
     * 4294967295 is 2^32 - 1, the container ID of a channel that is not bus-specific.
     */
    private long containerID = 4294967295L;
    /**
     * The schema reader sets the initial value only when the schema declares the initialValue
     * element, so a set initial value marks it as shown in the config xml.
     */
    private boolean initialValueActive = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(int initialValue) {
        // Any call, even with 0, marks the value active, and no method clears the flag again.
        this.initialValue = initialValue;
        this.initialValueActive = true;
    }

    public boolean isInitialValueActive() {
        return initialValueActive;
    }

    public long getContainerID() {
        return containerID;
    }

    /**
     * Setting 4294967295 makes the channel count as not bus-specific again.
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }
}
