package de.braveto.bpng.client.log.oem1.extended.digitalin;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.api.model.DIChannelDefaults;

/**
 * Default settings for digital input channels, read from the schema.
 */
public class DIChannelDefaultConfig extends DefaultConfig implements DIChannelDefaults {

    private String name = "DigitalIn";
    private boolean active = true;
    /**
     * 4294967295 is 2^32 - 1, the container ID of a channel that is not bus-specific.
     */
    private long containerID = 4294967295L;
    /**
     * The schema reader sets a default only for the elements the schema declares, so a name or
     * active default that was set marks that element as present in the schema.
     */
    private boolean nameActive = false;
    private boolean activeActive = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Any call, even with the unchanged default text, marks the name element as present.
        this.nameActive = true;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Any call, even with true, marks the active element as present.
        this.activeActive = true;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        // The container ID has no presence flag; setting it marks nothing.
        this.containerID = containerID;
    }

    @Override
    public boolean isNameActive() {
        return nameActive;
    }

    @Override
    public boolean isActiveActive() {
        return activeActive;
    }
}
