/*
 * One high speed CAN channel whose fields are bound by JiBX, with a constructor that seeds the
 * channel settings from schema-derived HsCanConfigDefaults.
 */
package de.braveto.bpng.client.log.fpga.hscan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;

/**
 * Represents an FPGA high speed can channel (jibx binding)
 */
public class HsCanChannel extends CanChannelBase {
    
    /**
     * Lists the three binding factories, one per binding name chosen by HsCanConfigFeature,
     * separated and enclosed by vertical bars.
     */
    public final static String JiBX_bindingList = 
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_01Factory" +
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_02Factory" +
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_03Factory" +
            "|";
       
    /**
     * Delegates with channel 0, package id -1 and no defaults, so all settings stay at the values
     * CanChannelBase gives them.
     */
    public HsCanChannel() {
	   this(0, -1, null);
    }

    public HsCanChannel(int channelID, int packageId, HsCanConfigDefaults defaults) {
        super(channelID, packageId);
        // With null defaults only the id and package id are set; otherwise each listed setting,
        // classic CAN and CAN FD, is copied from the defaults object.
        if (defaults != null) {
            this.setActive(defaults.isActive());
            this.setWakeUp(defaults.isWakeUp());
            this.setKeepAwake(defaults.isKeepAwake());
            this.setNoMessageLostMode(defaults.isNoMessageLostMode());
            this.setBaudrate(defaults.getBaudRate());
            this.setBaudrateUnit(defaults.getBaudRateUnit());
            this.setAcknowledge(defaults.isAcknowledge());

            this.setCanfdActive(defaults.isCanfdActive());
            this.setCanfdDataBaudrate(defaults.getCanfdDataBaudrate());
            this.setCanfdVersion(defaults.getCanfdVersion());
            this.setMaxErrorFrames(defaults.getMaxErrorFrames());
            this.setTsaActive(defaults.isTsaActive());
        }
        
    }
}
