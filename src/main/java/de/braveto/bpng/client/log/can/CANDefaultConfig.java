/*
 * Holds preset values for one CAN channel, filled in by the constructor and then read or replaced
 * through plain getters and setters, which store whatever they are given without checks or links
 * between fields.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.common.DefaultConfig;

import java.util.ArrayList;

/**
 * CAN default configuration with pre-selected default values.
 */
public class CANDefaultConfig extends DefaultConfig {

	private boolean speed;
	private boolean filterActive;
	private boolean active;
	private int baudrate;
	/**
	 * The list is shared by reference both ways, so changing the list returned by getCanIDs, or
	 * one passed to setCanIDs, changes this config too.
	 */
	private ArrayList<Long> canIDs = new ArrayList<Long>();
	private String name;
	private boolean btrModeActive;
	private int BTR0;
	private int BTR1;
	private boolean acknowledge;
	private long containerID;

	public CANDefaultConfig() {
		speed = true;
		filterActive = false;
		// The list was just created, so this leaves it empty and the defaults start with no CAN
		// IDs, matching the inactive filter.
		canIDs.clear();
		active = true;
		baudrate = 500000;
		name = "HSCAN";
		btrModeActive = false;
		BTR0 = 0x00;
		BTR1 = 0x00;
		acknowledge = false;
		// This is the largest unsigned 32-bit value, which only fits as a positive number in a
		// long, hence the L suffix and long type.
		containerID = 4294967295L; // 0xffffffff
	}

	public boolean isSpeed() {
		return speed;
	}

	public void setSpeed(boolean speed) {
		this.speed = speed;
	}

	public boolean isFilterActive() {
		return filterActive;
	}

	public void setFilterActive(boolean filterActive) {
		this.filterActive = filterActive;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
	}

	public ArrayList<Long> getCanIDs() {
		return canIDs;
	}

	public void setCanIDs(ArrayList<Long> canIDs) {
		this.canIDs = canIDs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isBtrModeActive() {
		return btrModeActive;
	}

	public void setBtrModeActive(boolean btrModeActive) {
		this.btrModeActive = btrModeActive;
	}

	public int getBTR0() {
		return BTR0;
	}

	public void setBTR0(int BTR0) {
		this.BTR0 = BTR0;
	}

	public int getBTR1() {
		return BTR1;
	}

	public void setBTR1(int BTR1) {
		this.BTR1 = BTR1;
	}

	public boolean isAcknowledge() {
		return acknowledge;
	}

	public void setAcknowledge(boolean acknowledge) {
		this.acknowledge = acknowledge;
	}

	public long getContainerID() {
		return containerID;
	}

	public void setContainerID(long containerID) {
		this.containerID = containerID;
	}

}
