/*
 * Holds the MOST150 bus configuration as a list of channels and reads and writes itself as XML
 * through JiBX. setFPGAConfiguration sizes the list to the number of MOST150 channels reported by
 * the FPGA entries that share this package id, and it builds any missing channels from the object
 * passed to setDefaults, so setDefaults must come first whenever the list can grow. The first
 * channel in the list answers the MOST150ChannelProvider lookups, and package id changes are
 * pushed down to every channel.
 */
package de.braveto.bpng.client.log.fpga.most150.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class MOST150Configuration extends AbstractFPGABusConfigRoot implements MOST150ChannelProvider, IUnmarshallable, IMarshallable {    
    /**
     * Starts as an empty list; setChannelList never stores null, and getChannelList recreates the
     * list if the field is null anyway.
     */
    private List<Most150Channel> channelList = new ArrayList<Most150Channel>();
    /**
     * Stays null until setDefaults is called; adding a channel in adjustChannelsToCount while it
     * is null throws NullPointerException inside the Most150Channel constructor.
     */
    private Most150ConfigDefaults defaults;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most150.model.JiBX_binding_01Factory|";
    
    public List<Most150Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<Most150Channel>();
        }
        return channelList;
    }

    /**
     * A null argument is ignored and the current list is kept; otherwise the given list object
     * itself is stored, not a copy.
     */
    public void setChannelList(List<Most150Channel> channelList) {
        if (channelList != null) {
            this.channelList = channelList;
        }
    }
    
    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_MOST150;
    }
    
    @Override
    protected void setPackageIdToInternalClasses(int newPackageId) {
        for (MOST150Channel channel : getChannelList()) {
            channel.setPackageId(newPackageId);
        }
    }
    
    @Override
    public MOST150Channel getMOST150Channel() {
        // Only the first channel is exposed; an empty list yields null rather than an exception.
        return channelList.isEmpty() ? null : channelList.get(0);
    }
    
    @Override
    public MOST150Filter getMOST150Filter() {
        return channelList.isEmpty() ? null : channelList.get(0).getMOST150Filter();
    }
    
    @Override
    public TMVersionNumber getConfigVersion() {
        return getConfigVariant().getConfigVersion();
    }

    /**
     * Example: two matching FPGA entries reporting 2 and 1 MOST150 channels give a count of 3, so
     * a list of 4 loses its last channel and a list of 1 gains two new ones. The streaming license
     * flags are then reapplied to every channel, including channels that already existed.
     */
    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgaConfiguration) {
        int channelCount = 0;
        for (FPGA fpga : fpgaConfiguration.getConfigListWithPackageId(getPackageId())) {
            channelCount += fpga.getChannelCountForBus(FPGABus.MOST150);
        }
        adjustChannelsToCount(channelCount);
        
        for (Most150Channel currentChannel : channelList) {
            currentChannel.getStreamingChannel().setStreamingFeatureActive(
                    getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING));
            currentChannel.getStreamingChannel().setAllocMessagesOnlyFeatureActive(
                    getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING));
        }
    }
    
    /**
     * Removes channels from the end, so the leading channels keep their settings. New channels get
     * the current package id, the streaming license state and the defaults. A count of zero
     * empties the list.
     */
    private void adjustChannelsToCount(int count) {
        while (channelList.size() > count) {
            channelList.remove(channelList.size() - 1);
        }
        while (channelList.size() < count) {
            channelList.add(new Most150Channel(getPackageId(), getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING), defaults));
        }
    }
    

    public void setDefaults(Most150ConfigDefaults defaults) {
        this.defaults = defaults;        
    }
      
    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }
    
    @Override
    public void setSchemaLocation(String schemaLocation) {
        // Ignore call. This object always provides the same schemaLocation.
    }

    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Looks up the unmarshaller by the full class name registered in the binding, then has it
        // fill this existing instance rather than create a new one.
        IUnmarshaller unmarshaller = ctx.getUnmarshaller("de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration");
        unmarshaller.unmarshal(this, ctx);
        
    }

    @Override public String JiBX_getName()
    {
        return "de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration";
    }

    public String JiBX_className()
    {
        return "de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration";
    }

    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        IMarshaller marshaller = ctx.getMarshaller("de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration");
        marshaller.marshal(this, ctx);
    }
}
