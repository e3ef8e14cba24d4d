/*
 * Models one analog channel of an FPGA-based logger configuration, adding a direction and a
 * per-channel sampling interval to the inherited channel properties. AnalogConfiguration builds
 * each channel from defaults. When a group adopts the channel, the group hands it the FPGA's
 * analog config through setFpga. Only after that can the channel report its allowed sampling
 * interval range. Interval changes are announced through the inherited property change support.
 */
package de.braveto.bpng.client.log.fpga.analog.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.global.AnalogChannelDirection;
import de.braveto.bpng.client.log.standard.analoginterface.AIChannelProperties;

public class AnalogChannel extends AIChannelProperties implements PropertyChangeable {

    private AnalogChannelDirection direction;
    private long samplingInterval;
    private AnalogConfig fpga;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.analog.JiBX_binding_01Factory|";

    /**
     * Creates a new instance of AnalogChannel
     */
    public AnalogChannel() {
    }

    /**
     * Assigns the sampling interval field directly rather than through setSamplingInterval, so
     * building a channel fires no property change event; defaults must not be null.
     */
    public AnalogChannel(int id, int packageId, AnalogConfigDefaults defaults) {
        super(id, packageId);

        this.direction = AnalogChannelDirection.IN;
        this.setActive(defaults.isActive());
        this.samplingInterval = defaults.getSamplingInterval();
    }

    /**
     * Returns the direction of the analog channel.
     * <br>New channels are created with the direction IN.
     */
    public AnalogChannelDirection getAnalogChannelDirection() {
        return direction;
    }

    /**
     * Sets a direction for the analog channel.
     * Refer to the definition of the getAnalogChannelDirection() method
     */
    public void setAnalogChannelDirection(AnalogChannelDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean isSamplingIntervallSupported() {
        return true;
    }

    @Override
    public long getSamplingInterval() {
        return samplingInterval;
    }

    @Override
    public void setSamplingInterval(long samplingInterval) {
        long oldValue = this.samplingInterval;
        this.samplingInterval = samplingInterval;
        // The long values are boxed, so listeners are not notified when the new interval equals
        // the old one.
        getPcs().firePropertyChange("samplingInterval", oldValue, samplingInterval);
    }

    @Override
    public TMRange<Long> getSamplingIntervalRange() {
        // Needs setFpga to have run first; until then fpga is null and this call fails with a
        // NullPointerException.
        return this.fpga.getSamplingIntervalForChannel(getChannelID()).getRange();
    }

    public void setFpga(AnalogConfig analogFPGA) {
        this.fpga = analogFPGA;
    }
}
