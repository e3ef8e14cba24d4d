/*
 * Holds a default value for each TSL configuration property and writes those values onto a
 * TSLConfiguration on request. The fields start out inactive, with an empty id, device id 0,
 * device type MASTER, cascade OFF and every channel start at 1. Any default can be changed through
 * the setters. resetToDefaults reads the fields at the moment it is called, so setters called
 * before it decide what the configuration receives.
 */
package de.braveto.bpng.client.log.tsl.model;

public class TSLConfigurationDefaults {
    private boolean tslActive = false;
    private String tslId = "";
    private int tslDeviceId = 0;

    private TslDeviceType tslDeviceType = TslDeviceType.MASTER;
    private TslCascadeType tslCascade = TslCascadeType.OFF;

    /**
     * Each channel start pairs with one CascadingBusses value, and the cascade range validator
     * reads it as the lowest channel of a configuration's range. With every default at 1, two
     * configurations with channels on the same bus overlap: starts 1 and 1 with 4 and 2 channels
     * give ranges 1-4 and 1-2.
     */
    private int cANChannelStart = 1;
    private int lINChannelStart = 1;
    private int serialChannelStart = 1;
    private int ethernetChannelStart = 1;
    private int analogChannelStart = 1;
    private int digitalInChannelStart = 1;
    private int fpgaEChannelStart = 1;
    private int cameraChannelStart = 1;
    private int flexRayChannelStart = 1;
    private int ccpXcpChannelStart = 1;

    /**
     * Copies every field onto config through one setter per property. A null config throws
     * NullPointerException at the first call. A configuration reset twice in a row ends up with
     * the same values both times.
     */
    public void resetToDefaults(final TSLConfiguration config) {
        config.setTslActive(tslActive);
        config.setTslId(tslId);
        config.setTslDeviceId(tslDeviceId);

        config.setTslDeviceType(tslDeviceType);
        config.setTslCascade(tslCascade);

        // Getter and setter names in this class spell CAN and LIN in capitals, while
        // TSLConfiguration uses Can and Lin.
        config.setCanChannelStart(cANChannelStart);
        config.setLinChannelStart(lINChannelStart);
        config.setSerialChannelStart(serialChannelStart);
        config.setEthernetChannelStart(ethernetChannelStart);
        config.setAnalogChannelStart(analogChannelStart);
        config.setDigitalInChannelStart(digitalInChannelStart);
        config.setFpgaEChannelStart(fpgaEChannelStart);
        config.setCameraChannelStart(cameraChannelStart);
        config.setFlexRayChannelStart(flexRayChannelStart);
        config.setCcpXcpChannelStart(ccpXcpChannelStart);
    }

    public boolean isTslActive() {
        return tslActive;
    }

    public void setTslActive(final boolean tslActive) {
        this.tslActive = tslActive;
    }

    public String getTslId() {
        return tslId;
    }

    /**
     * No null check is made here, so a null id is stored and later handed to the configuration
     * unchanged by resetToDefaults.
     */
    public void setTslId(final String tslId) {
        this.tslId = tslId;
    }

    public int getTslDeviceId() {
        return tslDeviceId;
    }

    public void setTslDeviceId(final int tslDeviceId) {
        this.tslDeviceId = tslDeviceId;
    }

    public TslDeviceType getTslDeviceType() {
        return tslDeviceType;
    }

    public void setTslDeviceType(final TslDeviceType tslDeviceType) {
        this.tslDeviceType = tslDeviceType;
    }

    public TslCascadeType getTslCascade() {
        return tslCascade;
    }

    public void setTslCascade(final TslCascadeType tslCascade) {
        this.tslCascade = tslCascade;
    }

    public int getCANChannelStart() {
        return cANChannelStart;
    }

    /**
     * Values are not range-checked. In the cascade range check a start of 0 ends at the same
     * channel as a start of 1: 0 with 4 channels ends at 4, and so does 1 with 4 channels.
     */
    public void setCANChannelStart(final int cANChannelStart) {
        this.cANChannelStart = cANChannelStart;
    }

    public int getLINChannelStart() {
        return lINChannelStart;
    }

    public void setLINChannelStart(final int lINChannelStart) {
        this.lINChannelStart = lINChannelStart;
    }

    public int getSerialChannelStart() {
        return serialChannelStart;
    }

    public void setSerialChannelStart(final int serialChannelStart) {
        this.serialChannelStart = serialChannelStart;
    }

    public int getEthernetChannelStart() {
        return ethernetChannelStart;
    }

    public void setEthernetChannelStart(final int ethernetChannelStart) {
        this.ethernetChannelStart = ethernetChannelStart;
    }

    public int getAnalogChannelStart() {
        return analogChannelStart;
    }

    public void setAnalogChannelStart(final int analogChannelStart) {
        this.analogChannelStart = analogChannelStart;
    }

    public int getDigitalInChannelStart() {
        return digitalInChannelStart;
    }

    public void setDigitalInChannelStart(final int digitalInChannelStart) {
        this.digitalInChannelStart = digitalInChannelStart;
    }

    public int getFpgaEChannelStart() {
        return fpgaEChannelStart;
    }

    public void setFpgaEChannelStart(final int fpgaEChannelStart) {
        this.fpgaEChannelStart = fpgaEChannelStart;
    }

    public int getCameraChannelStart() {
        return cameraChannelStart;
    }

    public void setCameraChannelStart(final int cameraChannelStart) {
        this.cameraChannelStart = cameraChannelStart;
    }

    public int getFlexRayChannelStart() {
        return flexRayChannelStart;
    }

    public void setFlexRayChannelStart(final int flexRayChannelStart) {
        this.flexRayChannelStart = flexRayChannelStart;
    }

    public int getCcpXcpChannelStart() {
        return ccpXcpChannelStart;
    }

    public void setCcpXcpChannelStart(final int ccpXcpChannelStart) {
        this.ccpXcpChannelStart = ccpXcpChannelStart;
    }
}
