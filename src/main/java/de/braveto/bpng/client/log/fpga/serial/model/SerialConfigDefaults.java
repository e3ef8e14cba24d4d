/*
 * Holds the starting settings that a new SerialChannel copies when it is created. Each field
 * begins with a fixed default: active, wake-up and keep-awake on, no-message-lost mode off, 115200
 * with unit "bits/s", 8 data bits, 1 stop bit, no parity, no protocol, ECU ID "NEW" and an RS232
 * transceiver. Every field has a plain getter and setter without validation or events.
 * SerialChannel reads these values only in its constructor, so changes here affect channels
 * created afterwards and leave existing ones alone.
 */
package de.braveto.bpng.client.log.fpga.serial.model;

import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;

public class SerialConfigDefaults {

    private boolean active = true;
    private boolean wakeUp = true;
    private boolean keepAwake = true;
    /**
     * Stored as nml but read and written through isNoMessageLostMode and setNoMessageLostMode.
     */
    private boolean nml = false;
    private SerialBaudRate baudRate = SerialBaudRate._115200;
    /**
     * The unit is free text and is passed on to the channel unchanged.
     */
    private String baudRateUnit = "bits/s";
    private SerialDataBits dataBits = SerialDataBits._8;
    private SerialStopBits stopBits = SerialStopBits._1;
    private SerialParity parity = SerialParity.NONE;
    private SerialProtocolType protocol = SerialProtocolType.NONE;
    /**
     * Every new channel starts with this same ECU ID, so several channels can share it until
     * edited.
     */
    private String ECUID = "NEW";
    private SerialTransceiver serialTranceiver = SerialTransceiver.RS232;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake) {
        this.keepAwake = keepAwake;
    }

    public boolean isNoMessageLostMode() {
        return nml;
    }

    /**
     * Setters accept null; a null is passed straight into the next channel built from these
     * defaults.
     */
    public void setNoMessageLostMode(boolean nml) {
        this.nml = nml;
    }

    public SerialBaudRate getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(SerialBaudRate baudRate) {
        this.baudRate = baudRate;
    }

    public String getBaudRateUnit() {
        return baudRateUnit;
    }

    public void setBaudRateUnit(String baudRateUnit) {
        this.baudRateUnit = baudRateUnit;
    }

    public SerialDataBits getDataBits() {
        return dataBits;
    }

    public void setDataBits(SerialDataBits dataBits) {
        this.dataBits = dataBits;
    }

    public SerialStopBits getStopBits() {
        return stopBits;
    }

    public void setStopBits(SerialStopBits stopBits) {
        this.stopBits = stopBits;
    }

    public SerialParity getParity() {
        return parity;
    }

    public void setParity(SerialParity parity) {
        this.parity = parity;
    }

    public SerialProtocolType getProtocol() {
        return protocol;
    }

    public void setProtocol(SerialProtocolType protocol) {
        this.protocol = protocol;
    }

    public String getECUID() {
        return ECUID;
    }

    public void setECUID(String ECUID) {
        this.ECUID = ECUID;
    }

    public SerialTransceiver getSerialTranceiver() {
        return serialTranceiver;
    }

    public void setSerialTranceiver(SerialTransceiver serialTranceiver) {
        this.serialTranceiver = serialTranceiver;
    }

}
