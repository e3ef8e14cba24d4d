/*
 * Holds the settings of one LIN channel. The constructor fills each field with a default, and
 * plain getters and setters read or replace the fields without checking the values. Callers can
 * take a new instance and change only the fields they need.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.common.DefaultConfig;

public class LINDefaultConfig extends DefaultConfig {
    
    private boolean active;
    private String name;
    private boolean wakeupSystem;
    private int baudrate;           //e.g. 19200
    private String version;
    private String linType;
    private long containerID;
    private int samplePosition;

    public LINDefaultConfig() {
        this.active = true;
        this.name = "LIN";
        this.wakeupSystem = true;
        this.baudrate = 19200;
        this.version = "dontcare";
        this.linType = "TJA1021";
        // The L suffix keeps this at 4294967295; without it the int literal 0xFFFFFFFF would be -1
        // and widen to -1 as a long.
        this.containerID = 0xFFFFFFFFL;
        this.samplePosition = 8;
    }
    
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWakeupSystem() {
        return wakeupSystem;
    }

    public void setWakeupSystem(boolean wakeupSystem) {
        this.wakeupSystem = wakeupSystem;
    }

    public int getBaudrate() {
        return baudrate;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * These accessors read and write the linType field, even though they are named getType and
     * setType.
     */
    public String getType() {
        return linType;
    }

    public void setType(String type) {
        this.linType = type;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public int getSamplePosition() {
        return samplePosition;
    }

    /**
     * Stored as given with no range check.
     */
    public void setSamplePosition(int samplePosition) {
        this.samplePosition = samplePosition;
    }
}
