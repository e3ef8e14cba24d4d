/*
 * Holds the MOST25 bus configuration as a list of Most25Channel objects and exposes the first
 * channel and its filter through the MOST25ChannelProvider interface. setFPGAConfiguration counts
 * the MOST25 channels of every FPGA that shares this configuration's package id, then grows or
 * shrinks the list to that count. New channels are built from the Most25ConfigDefaults given to
 * setDefaults, so setDefaults must come first whenever the list may grow. XML reading and writing
 * is handed to the JiBX marshaller and unmarshaller registered under this class's fully qualified
 * name.
 */
package de.braveto.bpng.client.log.fpga.most25.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class MOST25Configuration extends AbstractFPGABusConfigRoot implements MOST25ChannelProvider, IUnmarshallable,
        IMarshallable {

    /**
     * Pipe-delimited name of the JiBX binding factory class that the runtime looks up for this
     * class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most25.JiBX_binding_01Factory|";

    /**
     * Replaces a null list with a new empty one, so callers always get a list they can add to.
     */
    public List<Most25Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<Most25Channel>();
        }
        return channelList;
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setChannelList(List<Most25Channel> channelList) {
        if (channelList != null) {
            this.channelList = channelList;
        }
    }

    private List<Most25Channel> channelList = new ArrayList<Most25Channel>();

    private BusSpec busSpec;

    /**
     * Source of settings for channels added by adjustChannelsToCount; if it is null when the list
     * grows, the Most25Channel constructor fails at its first read from the defaults.
     */
    private Most25ConfigDefaults defaults;

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_MOST25;
    }

    @Override
    protected void setPackageIdToInternalClasses(int packageId) {
        // Each channel also forwards the id to its filter, through Most25Channel.setPackageId.
        for (Most25Channel chan : channelList) {
            chan.setPackageId(packageId);
        }
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    /**
     * Only the first channel is reported; an empty list gives null rather than an exception.
     */
    public MOST25Channel getMOST25Channel() {
        return channelList.isEmpty() ? null : channelList.get(0);
    }

    public MOST25Filter getMOST25Filter() {
        return channelList.isEmpty() ? null : channelList.get(0).getMOST25Filter();
    }

    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgaList) {
        int numChannels = 0;
        // Only FPGAs with this configuration's package id count; for example, two such FPGAs
        // reporting 1 and 2 MOST25 channels give 3.
        for (FPGA fpga : fpgaList.getConfigListWithPackageId(this.getPackageId())) {
            numChannels += fpga.getChannelCountForBus(FPGABus.MOST25);
        }
        adjustChannelsToCount(numChannels);
    }

    /**
     * Removes from the end or appends at the end, so channels already at lower indexes keep their
     * settings; with 3 channels and a count of 1, indexes 2 then 1 are removed, and a count of 0
     * empties the list.
     */
    private void adjustChannelsToCount(int numChannels) {
        while (channelList.size() > numChannels) {
            channelList.remove(channelList.size() - 1);
        }
        while (channelList.size() < numChannels) {
            channelList.add(new Most25Channel(getPackageId(), defaults));
        }
    }

    public void setDefaults(Most25ConfigDefaults defaults) {
        this.defaults = defaults;
    }

    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    /**
     * The argument is ignored; getSchemaLocation always returns the default.
     */
    public void setSchemaLocation(String schemaLocation) {
    }

    /**
     * Delegates to the unmarshaller registered under this class's name, the same string that
     * JiBX_getName and JiBX_className return.
     */
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        context.getUnmarshaller("de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration")
                .unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration";
    }

    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller("de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration").marshal(this, context);
    }
}
