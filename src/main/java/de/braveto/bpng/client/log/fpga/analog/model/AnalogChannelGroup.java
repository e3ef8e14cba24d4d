/*
 * Bundles the analog channels that belong to one FPGA so that they share one sampling interval.
 * AnalogConfiguration creates one group per FPGA and feeds it channels through addChannel, which
 * also hands each channel the FPGA's analog config. Reads take the first channel as
 * representative. Writes go to every channel before the group announces the change to its own
 * listeners.
 */
package de.braveto.bpng.client.log.fpga.analog.model;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class AnalogChannelGroup implements AIChannelGroup {

    private final List<AnalogChannel> channelList;
    /**
     * Holds the FPGA's analog config, not the FPGA itself; the same object is given to every added
     * channel.
     */
    private final AnalogConfig fpga;
    private final ConfigVariant variant;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public AnalogChannelGroup(FPGA fpga, ConfigVariant variant) {
        this.channelList = new ArrayList<>();
        this.fpga = fpga.getAnalog();
        this.variant = variant;
    }

    public void addChannel(AnalogChannel channel) {
        this.channelList.add(channel);
        channel.setFpga(fpga);
    }

    public List<AnalogChannel> getChannelList() {
        return channelList;
    }

    @Override
    public boolean isSamplingIntervallSupported() {
        return true;
    }

    public TMRange<Long> getSamplingIntervalRange() {
        // Looks up the range by the first channel's ID; with no channels, next() throws
        // NoSuchElementException.
        return this.fpga.getSamplingIntervalForChannel(channelList.iterator().next().getChannelID()).getRange();
    }

    @Override
    public long getSamplingInterval() {
        if (channelList != null && !channelList.isEmpty()) {
            return channelList.iterator().next().getSamplingInterval();
        } else {
            throw new UnsupportedOperationException("No ai channels");
        }
    }

    public void setSamplingInterval(long samplingInterval) {
        // Reading the old value first means an empty group throws before anything is changed. Each
        // channel fires its own event in the loop, and then the group fires one more event for its
        // own listeners.
        long oldValue = getSamplingInterval();
        for (AnalogChannel channel : channelList) {
            channel.setSamplingInterval(samplingInterval);
        }
        pcs.firePropertyChange("samplingInterval", oldValue, samplingInterval);
    }

    public List<String> getChannels() {
        List<String> retVal = new ArrayList<>();
        for (Channel channel : channelList) {
            // Names come out in the order the channels were added.
            retVal.add(ConfigPropertiesBase.createNameForChannel(channel, false, false));
        }
        return retVal;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public AIDIFPGAType getAIDIFPGAType() {
        // The FPGA type comes from the product of the config variant passed at construction.
        return this.variant.getProduct().getAIDIFPGAType();
    }
}
