/*
 * Models a low-speed CAN channel whose constructors fix the transceiver type and fill the other
 * settings from an LsCanConfigDefaults object or, lacking one, set only a baud rate.
 */
package de.braveto.bpng.client.log.fpga.lscan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.TransceiverType;

public class LsCanChannel extends CanChannelBase
{
    /**
     * Pipe-delimited names of the three binding factories in this package, with a pipe at each
     * end.
     */
    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_01Factory"
            + "|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_02Factory"
            + "|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_03Factory" + "|";
    
    public LsCanChannel() {
        // Id 0, network index -1 and no defaults, so only the transceiver and the 100000 baud rate
        // are set here.
        this(0, -1, null);
    }
    
    public LsCanChannel( int id, int nwIndex, LsCanConfigDefaults defaults ) {
        super(id, nwIndex);
        // Set before the defaults are read, and no defaults value touches it afterwards.
        setTransceiver(TransceiverType.LOW_SPEED);
        if (defaults != null) {
            setActive(defaults.isActive());
            setWakeUp(defaults.isWakeUp());
            setKeepAwake(defaults.isKeepAwake());
            setNoMessageLostMode(defaults.isNoMessageLostMode());
            setBaudrate(defaults.getBaudRate());
            setBaudrateUnit(defaults.getBaudRateUnit());
            setAcknowledge(defaults.isAcknowledge());
            setMaxErrorFrames(defaults.getMaxErrorFrames());
            setTsaActive(defaults.isTsaActive());
        }
        else {
            // Without defaults, every other setting keeps whatever CanChannelBase gives it.
            setBaudrate(CanBaudRate._100000);
        }
    }
}
