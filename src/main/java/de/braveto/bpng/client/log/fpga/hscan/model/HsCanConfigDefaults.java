/*
 * Holds the CAN FD default values for a high speed CAN channel on top of the classic CAN defaults
 * kept by CanConfigDefaultsBase. The initial values here act as the fallbacks
 * HsCanConfigDefaultsReader keeps when the schema yields nothing, and HsCanChannel copies them
 * into new channels.
 */
package de.braveto.bpng.client.log.fpga.hscan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanConfigDefaultsBase;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;

/**
 * Contains default values for the hscan config feature read from the feature schema.
 */
public class HsCanConfigDefaults extends CanConfigDefaultsBase {

    /**
     * CAN FD starts disabled, with a 500000 data rate in bits/s and ISO CAN FD; these are the
     * values used when the schema provides no default.
     */
    private boolean canfdActive = false;
    private HsCanFdDataBaudRate canfdDataBaudrate = HsCanFdDataBaudRate._500000;
    private String canfdDataBaudrateUnit = "bits/s";
    private HsCanFdVersion canfdVersion = HsCanFdVersion.ISOCANFD;

    public HsCanConfigDefaults() {
        // Fixes the base class's classic CAN fallbacks, including a 500000 baud rate in bits/s and
        // the integer 50; the order of the arguments is defined by CanConfigDefaultsBase.
        super(true, true, true, false, CanBaudRate._500000, "bits/s", false, 50, false);
    }

    public boolean isCanfdActive() {
        return canfdActive;
    }

    public void setCanfdActive(boolean canfdActive) {
        this.canfdActive = canfdActive;
    }

    public HsCanFdDataBaudRate getCanfdDataBaudrate() {
        return canfdDataBaudrate;
    }

    public void setCanfdDataBaudrate(HsCanFdDataBaudRate canfdDataBaudrate) {
        this.canfdDataBaudrate = canfdDataBaudrate;
    }

    public String getCanfdDataBaudrateUnit() {
        return canfdDataBaudrateUnit;
    }

    public void setCanfdDataBaudrateUnit(String canfdDataBaudrateUnit) {
        this.canfdDataBaudrateUnit = canfdDataBaudrateUnit;
    }

    public HsCanFdVersion getCanfdVersion() {
        return canfdVersion;
    }

    public void setCanfdVersion(HsCanFdVersion canfdVersion) {
        this.canfdVersion = canfdVersion;
    }
    
}
