/*
 * Holds one entry of device settings: a mainboard number, a device name and IP, and 11 integer
 * offsets, one per channel kind. Each field has a plain getter and setter pair that stores and
 * returns values as given, with no checks.
 */
package de.braveto.bpng.ReferenceDatabase;

public class RdbTslTblEntry {

    /**
     * Int fields read 0 until set, so an offset that was never set looks the same as an offset of
     * 0.
     */
    private int mainboardnumber;

    /**
     * Stays null until setDeviceName is called, as does deviceIP until its setter runs.
     */
    private String deviceName;

    private String deviceIP;

    private int canOffset;

    private int serialOffset;

    private int ethernetOffset;

    /**
     * Kept apart from ethernetOffset; the two are set and read independently, and neither is
     * derived from the other.
     */
    private int ethernetFPGAEOffset;

    private int flexRayOffset;

    private int linOffset;

    private int cameraOffset;

    private int analogOffset;

    private int gpioOffset;

    private int ccpxcpOffset;

    private int ttyOffset;

    public int getMainboardnumber() {
        return this.mainboardnumber;
    }

    /**
     * Accepts any int, including negatives, without a range check.
     */
    public void setMainboardnumber(final int mainboardnumber) {
        this.mainboardnumber = mainboardnumber;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIP() {
        return this.deviceIP;
    }

    /**
     * Stores the string unchanged; no address format is checked and null is accepted.
     */
    public void setDeviceIP(final String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public int getCanOffset() {
        return this.canOffset;
    }

    public void setCanOffset(final int canOffset) {
        this.canOffset = canOffset;
    }

    public int getSerialOffset() {
        return this.serialOffset;
    }

    public void setSerialOffset(final int serialOffset) {
        this.serialOffset = serialOffset;
    }

    public int getEthernetOffset() {
        return this.ethernetOffset;
    }

    public void setEthernetOffset(final int ethernetOffset) {
        this.ethernetOffset = ethernetOffset;
    }

    public int getEthernetFPGAEOffset() {
        return this.ethernetFPGAEOffset;
    }

    public void setEthernetFPGAEOffset(final int ethernetFPGAEOffset) {
        this.ethernetFPGAEOffset = ethernetFPGAEOffset;
    }

    public int getFlexRayOffset() {
        return this.flexRayOffset;
    }

    public void setFlexRayOffset(final int flexRayOffset) {
        this.flexRayOffset = flexRayOffset;
    }

    public int getLinOffset() {
        return this.linOffset;
    }

    public void setLinOffset(final int linOffset) {
        this.linOffset = linOffset;
    }

    public int getCameraOffset() {
        return this.cameraOffset;
    }

    public void setCameraOffset(final int cameraOffset) {
        this.cameraOffset = cameraOffset;
    }

    public int getAnalogOffset() {
        return this.analogOffset;
    }

    public void setAnalogOffset(final int analogOffset) {
        this.analogOffset = analogOffset;
    }

    public int getGpioOffset() {
        return this.gpioOffset;
    }

    public void setGpioOffset(final int gpioOffset) {
        this.gpioOffset = gpioOffset;
    }

    public int getCcpxcpOffset() {
        return this.ccpxcpOffset;
    }

    public void setCcpxcpOffset(final int ccpxcpOffset) {
        this.ccpxcpOffset = ccpxcpOffset;
    }

    public int getTtyOffset() {
        return this.ttyOffset;
    }

    /**
     * Like every setter here, it overwrites the previous value; an entry is mutable and has no
     * synchronization.
     */
    public void setTtyOffset(final int ttyOffset) {
        this.ttyOffset = ttyOffset;
    }

}
