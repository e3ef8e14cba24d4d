package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.common.DefaultConfig;

import java.util.ArrayList;

/**
 * This class contains the default contents of the form CAN-HS logging channel properties
 */
public class CANHSDefaultConfig extends DefaultConfig {

    private boolean speed = true;
    private boolean filterActive = false;
    private boolean active;

    private int baudrate;

    private ArrayList<Long> canIDs = new ArrayList<>();
    private String name;
    private boolean btrModeActive;
    private int BTR0 = 0;
    private int BTR1 = 0;
    private boolean acknowledge = false;
    private long containerID;

    /**
     * Create default CAN-HS configuration.
     */
    public CANHSDefaultConfig() {// init default value
        this.speed = true;
        this.filterActive = false;

        // The list is already empty from its initializer, so this clear changes nothing.
        canIDs.clear();
        this.active = true;

        this.baudrate = 500000;
        this.name = "HSCAN";

        this.btrModeActive = false;
        this.BTR0 = 0;
        this.BTR1 = 0;

        this.acknowledge = false;
        // 0xFFFFFFFF is the container ID value that CANHSProperties.isBusSpecChannel treats as not
        // bus-specific.
        this.containerID = 0xFFFFFFFFL;
    }

    /**
     * Gets the speed.
     * 
     * @return the speed
     */
    public boolean isSpeed() {
        return speed;
    }

    /**
     * Sets the speed.
     * 
     * @param speed speed
     */
    public void setSpeed(boolean speed) {
        this.speed = speed;
    }

    /**
     * Gets the filter active.
     * 
     * @return the filter active
     */
    public boolean isFilterActive() {
        return filterActive;
    }

    /**
     * Sets the filter active.
     * 
     * @param filterActive filter active
     */
    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
    }

    /**
     * If active.
     * 
     * @return TRUE if the CAN-HS is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the active.
     * 
     * @param active active
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Gets the baudrate.
     * 
     * @return the baudrate
     */
    public int getBaudrate() {
        return baudrate;
    }

    /**
     * Sets the baudrate.
     * 
     * @param baudrate the baudrate
     */
    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    /**
     * Gets the CAN IDs.
     * 
     * @return CAN IDs
     */
    public ArrayList<Long> getCanIDs() {
        // Returns the live list, so caller edits change this configuration.
        return canIDs;
    }

    /**
     * Sets the CAN IDs.
     * 
     * @param canIDs CAN IDs
     */
    public void setCanIDs(ArrayList<Long> canIDs) {
        // Stores the given list itself, with no copy.
        this.canIDs = canIDs;
    }

    /**
     * Gets the CAN name.
     * 
     * @return CAN name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the CAN-HS name.
     * 
     * @param name CAN-HS name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * If BTR mode active.
     * 
     * @return TRUE if BTR mode is active
     */
    public boolean isBtrModeActive() {
        return btrModeActive;
    }

    /**
     * Sets the BTR mode active.
     * 
     * @param btrModeActive TRUE for BTR mode active
     */
    public void setBtrModeActive(boolean btrModeActive) {
        this.btrModeActive = btrModeActive;
    }

    /**
     * Gets BTR0.
     * 
     * @return BTR0
     */
    public int getBTR0() {
        return BTR0;
    }

    /**
     * Sets BTR0.
     * 
     * @param BTR0 BTR0
     */
    public void setBTR0(int BTR0) {
        this.BTR0 = BTR0;
    }

    /**
     * Gets BTR1.
     * 
     * @return BTR1
     */
    public int getBTR1() {
        return BTR1;
    }

    /**
     * Sets BTR1.
     * 
     * @param BTR1 BTR1
     */
    public void setBTR1(int BTR1) {
        this.BTR1 = BTR1;
    }

    /**
     * Gets the acknowledge.
     * 
     * @return the acknowledge
     */
    public boolean isAcknowledge() {
        return acknowledge;
    }

    /**
     * Sets the acknowledge.
     * 
     * @param acknowledge TRUE for acknowledge
     */
    public void setAcknowledge(boolean acknowledge) {
        this.acknowledge = acknowledge;
    }

    /**
     * Get the container ID.
     * 
     * @return the container ID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * Set the container ID.
     * 
     * @param containerID the container ID
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

}
