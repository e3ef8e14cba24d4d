package de.braveto.bpng.client.log.oem1.extended.analoginterface;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.api.model.AIChannelDefaults;

/**
 * Default settings for analog input channels, read from the schema. New AIChannelProperties take
 * their name, active flag, direction and container ID from here.
 */
public class AIChannelDefaultConfig extends DefaultConfig implements AIChannelDefaults {

    /**
     * Name, active flag, direction and container ID are copied into each new AIChannelProperties;
     * the channel ID is not copied.
     */
    private String name = "Analog";
    private boolean active = true;
    /**
     * Starting channel ID of the analog channels; the schema's first ID replaces it.
     */
    private int channelID = 0;
    /**
     * AIChannelProperties compares direction in equals, so channels built from the same defaults
     * match on it.
     */
    private String direction = "in";
    /**
     * 4294967295 is 2^32 - 1, the container ID of a channel that is not bus-specific.
     */
    private long containerID = 4294967295L;
    /**
     * Whether the schema declares the active and name elements of an analog channel.
     */
    private boolean activeActive = true;
    /**
     * Both presence flags start true, and setName and setActive leave them unchanged; the digital
     * input defaults work the other way.
     */
    private boolean nameActive = true;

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

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public boolean isActiveActive() {
        return activeActive;
    }

    /**
     * Only this setter changes the flag; setActive does not touch it.
     */
    public void setActiveActive(boolean activeActive) {
        this.activeActive = activeActive;
    }

    @Override
    public boolean isNameActive() {
        return nameActive;
    }

    public void setNameActive(boolean nameActive) {
        this.nameActive = nameActive;
    }
}
