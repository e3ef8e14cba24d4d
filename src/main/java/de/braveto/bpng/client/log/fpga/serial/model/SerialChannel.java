/*
 * Holds one serial logging channel's settings on top of the inherited SerialProperties, adding
 * wake-up, keep-awake, no-message-lost and TTL flags and a transceiver choice. The constructor
 * taking SerialConfigDefaults copies each default into the channel. The setters for wakeUp,
 * keepAwake, noMessageLostMode and the transceiver announce the change through the inherited
 * getPcs() support, while the capability flags wakeable, keepAwakeable and ttlCompatible change
 * without an event. SerialConfiguration sets those capability flags from FPGA data after it
 * creates or trims its channels.
 */
package de.braveto.bpng.client.log.fpga.serial.model;

import de.braveto.bpng.client.log.global.SerialTransceiver;
import de.braveto.bpng.client.log.linuart.SerialProperties;

/**
 * Class representing a serial bus logging channel
 *
 */
public class SerialChannel extends SerialProperties {
    private boolean wakeUp;
    private boolean keepAwake;
    /**
     * Capability flags: true only when an FPGA wake group or keep-awake group covers this
     * channel's ID, as set by SerialConfiguration.
     */
    private boolean wakeable;
    private boolean keepAwakeable;
    private boolean noMessageLostMode;
    private SerialTransceiver transceiver;
    private boolean ttlCompatible;
    /**
     * Pipe-separated list of JiBX binding factory class names, with a pipe at each end.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.serial.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.serial.JiBX_binding_02Factory|";

    public SerialChannel() {
        super();
    }

    /**
     * defaults must not be null, because each line below reads from it; only the values present
     * now are copied, so later edits to defaults do not reach this channel.
     */
    public SerialChannel(int channelID, int packageId, SerialConfigDefaults defaults) {
        super(channelID, packageId);

        this.setActive(defaults.isActive());
        // Fields are assigned directly here, so the constructor fires no wakeUp, keepAwake or
        // noMessageLostMode events.
        this.wakeUp = defaults.isWakeUp();
        this.keepAwake = defaults.isKeepAwake();
        this.noMessageLostMode = defaults.isNoMessageLostMode();
        this.setBaudrate(defaults.getBaudRate());
        this.setBaudrateUnit(defaults.getBaudRateUnit());
        this.setDataBits(defaults.getDataBits());
        this.setStopBits(defaults.getStopBits());
        this.setParity(defaults.getParity());
        this.setProtocol(defaults.getProtocol());
        this.setEcuId(defaults.getECUID());
        // The setter is final, so this constructor call cannot run a subclass override; it does
        // fire a "serialTranceiver" event with a null old value.
        this.setSerialTranceiver(defaults.getSerialTranceiver());
    }

    @Override
    public boolean isWakeUp() {
        return wakeUp;
    }

    @Override
    public void setWakeUp(boolean wakeUp) {
        // The old value is captured before the write so listeners receive the before and after
        // pair.
        boolean oldValue = this.wakeUp;
        this.wakeUp = wakeUp;
        this.getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
    }

    @Override
    public boolean isKeepAwakable() {
        return keepAwakeable;
    }

    /**
     * Fires no event, unlike setKeepAwake; SerialConfiguration calls this only with true.
     */
    public void setKeepAwakeable(boolean keepAwakeable) {
        this.keepAwakeable = keepAwakeable;
    }

    @Override
    public boolean isKeepAwake() {
        return keepAwake;
    }

    @Override
    public void setNoMessageLostMode(boolean noMessageLostMode) {
        boolean oldValue = this.noMessageLostMode;
        this.noMessageLostMode = noMessageLostMode;
        // Listeners match on the exact property name string "noMessageLostMode".
        this.getPcs().firePropertyChange("noMessageLostMode", oldValue, this.noMessageLostMode);
    }

    @Override
    public boolean isNoMessageLostMode() {
        return noMessageLostMode;
    }

    @Override
    public void setKeepAwake(boolean keepAwake) {
        boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        this.getPcs().firePropertyChange("keepAwake", oldValue, this.keepAwake);
    }

    @Override
    public boolean isWakeable() {
        return wakeable;
    }

    public void setWakeable(boolean wakeable) {
        this.wakeable = wakeable;
    }

    @Override
    public boolean isTTLCompatible() {
        return ttlCompatible;
    }

    @Override
    public void setTTLCompatible(boolean ttlCompatible) {
        // No property change event is fired for this flag.
        this.ttlCompatible = ttlCompatible;
    }

    @Override
    public final void setSerialTranceiver(SerialTransceiver transceiver) {
        SerialTransceiver oldValue = this.transceiver;
        this.transceiver = transceiver;
        // The event name keeps the spelling "serialTranceiver", and listeners must use it exactly.
        this.getPcs().firePropertyChange("serialTranceiver", oldValue, this.transceiver);
    }

    @Override
    public SerialTransceiver getSerialTranceiver() {
        return this.transceiver;
    }

}
