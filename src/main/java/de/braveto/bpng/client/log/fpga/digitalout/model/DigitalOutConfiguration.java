/*
 * Root of the digital-out configuration. It holds the channel list read from XML and keeps its
 * length equal to the digital-out channel count of the FPGAs in the same package. Marshalling to
 * and from XML goes through the JiBX marshaller and unmarshaller registered under this class name.
 * The schema defaults set here feed every channel appended during resizing.
 */
package de.braveto.bpng.client.log.fpga.digitalout.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class DigitalOutConfiguration extends AbstractFPGABusConfigRoot implements DigitalOutChannelProvider, IUnmarshallable, IMarshallable {
    private List<DigitalOutChannel> channelList = new ArrayList<>();
    private DigitalOutConfigDefaults defaults;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.digitalout.JiBX_binding_01Factory|";

    /**
     * Replaces a null list with an empty one so callers always get a usable list. The setter below
     * likewise ignores null and keeps the previous list.
     */
    public List<DigitalOutChannel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    public void setChannelList(List<DigitalOutChannel> channelList) {
        if (channelList != null) {
            this.channelList = channelList;
        }
    }

    @Override
    public List<? extends de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel> getDigitalOutChannels() {
        return channelList;
    }

    /**
     * Sums digital-out channels over only those FPGA entries whose package id matches this
     * configuration. For example, two FPGAs with 4 and 2 channels give a target of 6.
     */
    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> packageConfiguration) {
        int numChannels = 0;
        for (FPGA fpga : packageConfiguration.getConfigListWithPackageId(getPackageId())) {
            numChannels += fpga.getChannelCountForBus(FPGABus.DIGITAL_OUT);
        }

        adjustDigitalOutChannelsToCount(numChannels);
    }

    /**
     * Trims from the end first, then appends. Each new channel's index is the list size before it
     * is added, so 3 existing channels and a target of 5 add indices 3 and 4. Appending needs
     * setDefaults to have been called, since the channel constructor reads from the defaults.
     */
    private void adjustDigitalOutChannelsToCount(int numChannels) {
        while (channelList.size() > numChannels) {
            channelList.remove(channelList.size() - 1);
        }
        while (channelList.size() < numChannels) {
            channelList.add(new DigitalOutChannel(channelList.size(), getPackageId(), defaults));
        }
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_DIGITAL_OUT;
    }

    @Override
    protected void setPackageIdToInternalClasses(int newPackageId) {
        // Keeps each channel's package id in step with the configuration's own id when that id
        // changes.
        for (DigitalOutChannel c : channelList) {
            c.setPackageId(newPackageId);
        }
    }

    public void setDefaults(DigitalOutConfigDefaults defaults) {
        this.defaults = defaults;
    }

    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(String s) {
    }

    /* JiBX generated code */

    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration").unmarshal(this, ctx);
    }

    @Override
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration";
    }

    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration").marshal(this, ctx);
    }
}
