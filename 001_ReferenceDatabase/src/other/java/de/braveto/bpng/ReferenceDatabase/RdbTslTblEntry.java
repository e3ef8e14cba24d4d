package de.braveto.bpng.ReferenceDatabase;

/**
 *
 * Class representing each entry of the RdbTSL table of the data base.
 */
public class RdbTslTblEntry {
	/**
	 * Plain holder for one row; every int starts at 0 and both strings start as null until set.
	 */
	private int mainboardnumber;
	private String deviceName;
	private String deviceIP;

	private int canOffset;

	private int serialOffset;

	private int ethernetOffset;
	/**
	 * Kept apart from ethernetOffset, so setting one never changes the other.
	 */
	private int ethernetFPGAEOffset;

	private int flexRayOffset;

	private int linOffset;

	private int cameraOffset;

	private int analogOffset;

	private int gpioOffset;

	private int ccpxcpOffset;

	public RdbTslTblEntry() {
	}

	/**
	 * @return->Mainboard number of the entry
	 */
	public int getMainboardnumber() {
		return mainboardnumber;
	}

	/**
	 * Setter for the mainboard number
	 * @param mainboardnumber->Number which is assigned
	 */
	public void setMainboardnumber(int mainboardnumber) {
		this.mainboardnumber = mainboardnumber;
	}


	/**
	 * getter for device name
	 * @return-> The name of the device
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Setter for device name
	 * @param deviceName-> the name which can be assigned
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * getter for device IP
	 * @return-> IP assigned to the device
	 */
	public String getDeviceIP() {
		return deviceIP;
	}

	/**
	 * Setter for device IP
	 * @param deviceIP-> IP assigned to the device
	 */
	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	/**
	 * getter for CAN offset
	 * @return-> CAN offset
	 */
	public int getCanOffset() {
		return canOffset;
	}

	/**
	 * Setter for the CAN offset
	 * @param canOffset->CAN offset which can be assigned
	 */
	public void setCanOffset(int canOffset) {
		this.canOffset = canOffset;
	}

	/**
	 * Getter for the serial offset
	 * @return -> the serial offset
	 */
	public int getSerialOffset() {
		return serialOffset;
	}

	/**
	 * Setter for the serial offset
	 * @param serialOffset-> serial offset which is assigned
	 */
	public void setSerialOffset(int serialOffset) {
		this.serialOffset = serialOffset;
	}

	/**
	 * Getter for the Ethernet offset
	 * @return->the Ethernet offset
	 */
	public int getEthernetOffset() {
		return ethernetOffset;
	}

	/**
	 * Setter for the Ethernet offset
	 * @param ethernetOffset->Ethernet offset which is assigned
	 */
	public void setEthernetOffset(int ethernetOffset) {
		this.ethernetOffset = ethernetOffset;
	}

	public int getEthernetFPGAEOffset() {
		return ethernetFPGAEOffset;
	}

	public void setEthernetFPGAEOffset(int ethernetFPGAEOffset) {
		this.ethernetFPGAEOffset = ethernetFPGAEOffset;
	}

	/**
	 * Getter for the FlexRay offset
	 * @return->FlexRay Offset
	 */
	public int getFlexRayOffset() {
		return flexRayOffset;
	}

	/**
	 * Setter for the Flex Ray offset
	 * @param flexRayOffset->Flex Ray offset which is assigned
	 */
	public void setFlexRayOffset(int flexRayOffset) {
		this.flexRayOffset = flexRayOffset;
	}

	/**
	 * Getter for the LIN offset
	 * @return->LIN offset
	 */
	public int getLinOffset() {
		return linOffset;
	}

	/**
	 * Setter for the LIN offset
	 * @param linOffset->LIN offset which is assigned
	 */
	public void setLinOffset(int linOffset) {
		this.linOffset = linOffset;
	}

	/**
	 * Getter for the camera offset
	 * @return->camera offset
	 */
	public int getCameraOffset() {
		return cameraOffset;
	}

	/**
	 * Setter for the camera offset
	 * @param cameraOffset->camera offset which is assigned
	 */
	public void setCameraOffset(int cameraOffset) {
		this.cameraOffset = cameraOffset;
	}


	/**
	 * Getter for the analog offset
	 * @return-> analog offset
	 */
	public int getAnalogOffset() {
		return analogOffset;
	}

	/**
	 * Setter for the analog offset
	 * @param analogOffset->analog offset which is assigned
	 */
	public void setAnalogOffset(int analogOffset) {
		this.analogOffset = analogOffset;
	}

	/**
	 * Getter for the GPIO offset
	 * @return -> GPIO offset
	 */
	public int getGpioOffset() {
		return gpioOffset;
	}

	/**
	 * Setter for the GPIO offset
	 * @param gpioOffset -> GPIO offset which is assigned
	 */
	public void setGpioOffset(int gpioOffset) {
		this.gpioOffset = gpioOffset;
	}

	/**
	 * getter for the xcp offset
	 * @return -> xcp offset
	 */
	public int getCcpxcpOffset() {
		return ccpxcpOffset;
	}

	/**
	 * setter for the xcp offset
	 * @param ccpxcpOffset -> offset value which is assigned
	 */
	public void setCcpxcpOffset(int ccpxcpOffset) {
		this.ccpxcpOffset = ccpxcpOffset;
	}

}
